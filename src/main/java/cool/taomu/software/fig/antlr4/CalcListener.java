/*
 * Declares the enter/exit callback pair that a ParseTreeWalker calls for each Calc parse context
 * type; the token and every-rule hooks come from ParseTreeListener.
 */
package cool.taomu.software.fig.antlr4;

import org.antlr.v4.runtime.tree.ParseTreeListener;

public interface CalcListener extends ParseTreeListener 
{
	void enterS(CalcParser.SContext ctx);
	
	void exitS(CalcParser.SContext ctx);
	
	void enterAdd(CalcParser.AddContext ctx);

	void exitAdd(CalcParser.AddContext ctx);

    void enterSub(CalcParser.SubContext ctx);

    void exitSub(CalcParser.SubContext ctx);

    void enterInt(CalcParser.IntContext ctx);

    void exitInt(CalcParser.IntContext ctx);
}

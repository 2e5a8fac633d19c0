/*
 * Every callback of CalcListener and of the ParseTreeListener it extends has an empty body here. A
 * subclass overrides only the rule events it needs and gets no-ops for the rest.
 */
package cool.taomu.software.fig.antlr4;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

public class CalcBaseListener implements CalcListener
{

	@Override
	public void enterS(CalcParser.SContext ctx) 
	{
		
	}

	@Override
	public void exitS(CalcParser.SContext ctx) 
	{
		
	}

	@Override
	public void enterAdd(CalcParser.AddContext ctx) 
	{
		
	}

	@Override
	public void exitAdd(CalcParser.AddContext ctx) 
	{
		
	}

	@Override
	public void enterSub(CalcParser.SubContext ctx) 
	{
		
	}

	@Override
	public void exitSub(CalcParser.SubContext ctx) 
	{
		
	}

	@Override
	public void enterInt(CalcParser.IntContext ctx) 
	{
		
	}

	@Override
	public void exitInt(CalcParser.IntContext ctx) 
	{
		
	}

	/**
	 * ParseTreeWalker calls this on each rule node just before that node's rule-specific enter
	 * method. It calls exitEveryRule just after the rule-specific exit method.
	 */
	@Override
	public void enterEveryRule(ParserRuleContext ctx) 
	{
		
	}

	@Override
	public void exitEveryRule(ParserRuleContext ctx) 
	{
		
	}

	/**
	 * Called for each token leaf; error tokens go to visitErrorNode instead.
	 */
	@Override
	public void visitTerminal(TerminalNode node) 
	{
		
	}

	@Override
	public void visitErrorNode(ErrorNode node) 
	{
		
	}

}

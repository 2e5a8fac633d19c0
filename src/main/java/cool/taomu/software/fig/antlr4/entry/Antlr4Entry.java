/*
 * Runs one ANTLR pipeline that is chosen entirely by class objects. The lexer and parser are built
 * reflectively, and the parser method named by entry produces the tree. That tree is then walked
 * with an instance of the class AspectUtils returns for the listener class, built with the given
 * aspect class.
 */
package cool.taomu.software.fig.antlr4.entry;

import cool.taomu.software.fig.asm.aspect2.AspectUtils;
import cool.taomu.software.fig.reflect.ReflectUtils;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CodePointCharStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Parser;
import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.eclipse.xtext.xbase.lib.Exceptions;

public class Antlr4Entry 
{
	public static void entry(
			Class<? extends Lexer> lexerClass, 
			Class<? extends Parser> parserClass, 
			Class<? extends ParseTreeListener> listenerClass, 
			Class<?> aspectClass,
			String entry,
			String input) 
    {
        try
        {
            // The whole input is held in memory as code points, so a character outside the Basic
            // Multilingual Plane counts as one symbol.
            CodePointCharStream stream = CharStreams.fromString(input);
            
            //词法分析
            Lexer lexer = (Lexer) ReflectUtils.newInstance(lexerClass, new Class[] {CharStream.class}, new Object[] {stream});
            CommonTokenStream tokens = new CommonTokenStream(lexer);
            
            //语法分析
            Parser parser = parserClass.cast(ReflectUtils.newInstance(parserClass, new Class[] {TokenStream.class}, new Object[] {tokens}));
            // entry must name a no-argument parser method, and its returned context becomes the
            // tree root. A wrong name or a parse exception ends up in the catch.
            ParseTree tree = (ParseTree) ReflectUtils.getMethod(parserClass, entry, new Class[] {}).invoke(parser);
            
            //语义分析-树遍历
            ParseTreeWalker walker = new ParseTreeWalker();
            
            //切面处理捕获监听
            AspectUtils aspect = AspectUtils.getInstance();
            AspectUtils weaver = aspect.build(aspectClass);
            
            //切换监听
            Class<?> wovenClass = weaver.getClass(listenerClass);
            
            //创建新监听
            ParseTreeListener listener = (ParseTreeListener) ReflectUtils.newInstance(wovenClass, new Object[0]);
            
            //执行监听
            walker.walk(listener, tree);
        }
        catch (Throwable e)
        {
            // Checked failures are rethrown unwrapped, so callers do not have to declare them.
            throw Exceptions.sneakyThrow(e);
        }
    }
}

/*
 * Tests Antlr4Entry with the Calc grammar: that an aspect's static method runs before the listener
 * method of the same name, that woven classes are cached, that the example prints its result and
 * that an unknown start rule fails.
 */
package cool.taomu.software.fig.antlr4.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import cool.taomu.software.fig.antlr4.CalcBaseListener;
import cool.taomu.software.fig.antlr4.CalcLexer;
import cool.taomu.software.fig.antlr4.CalcParser;
import cool.taomu.software.fig.antlr4.example.CalcExample;
import cool.taomu.software.fig.asm.aspect2.AspectUtils;

public class Antlr4EntryTest
{
	/**
	 * Static, so listener and aspect both record into it.
	 */
	static final List<String> calls = new ArrayList<>();

	public static class Listener extends CalcBaseListener
	{
		@Override
		public void exitInt(CalcParser.IntContext ctx)
		{
			calls.add("listener exitInt");
		}

		@Override
		public void exitS(CalcParser.SContext ctx)
		{
			calls.add("listener exitS");
		}
	}

	public static class Aspect
	{
		public static void exitInt(CalcParser.IntContext ctx)
		{
			calls.add("aspect exitInt");
		}
	}

	@Test
	public void aspectRunsBeforeListener() throws Exception
	{
		Antlr4Entry.entry(CalcLexer.class, CalcParser.class, Listener.class, Aspect.class, "s", "1+2");
		// "1+2" yields only one Int node, since the 2 belongs to the Add node; Listener has no
		// exitAdd and Aspect no exitS, so exactly three calls are recorded.
		assertEquals(Arrays.asList("aspect exitInt", "listener exitInt", "listener exitS"), calls);
		Class<?> woven = AspectUtils.getInstance().build(Aspect.class).getClass(Listener.class);
		// A second lookup for the same aspect and target must return the cached class.
		assertSame(woven, AspectUtils.getInstance().build(Aspect.class).getClass(Listener.class));
	}

	@Test
	public void examplePrintsValue()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured));
		CalcExample.main(new String[] {"1 - 2 + 3"});
		System.setOut(out);
		// The printed expression is the tree text, without spaces; 1 - 2 gives -1, plus 3 gives 2.
		assertEquals("1-2+3 = 2", captured.toString().trim());
	}

	@Test(expected = NoSuchMethodException.class)
	public void unknownEntryRule()
	{
		// "t" names no rule, so a NoSuchMethodException is expected.
		Antlr4Entry.entry(CalcLexer.class, CalcParser.class, CalcBaseListener.class, CalcExample.class, "t", "1");
	}
}

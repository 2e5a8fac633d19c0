/*
 * Evaluates a chain of integer additions and subtractions by passing the Calc lexer, parser and
 * base listener, this class and start rule "s" to Antlr4Entry.entry, which calls the static exit
 * methods below. They share one stack that holds the running total, and exitS prints and pops it.
 */
package cool.taomu.software.fig.antlr4.example;

import java.util.ArrayDeque;
import java.util.Deque;

import cool.taomu.software.fig.antlr4.CalcBaseListener;
import cool.taomu.software.fig.antlr4.CalcLexer;
import cool.taomu.software.fig.antlr4.CalcParser;
import cool.taomu.software.fig.antlr4.entry.Antlr4Entry;

public class CalcExample
{
	private static final Deque<Integer> values = new ArrayDeque<>();

	public static void main(String[] args)
	{
		Antlr4Entry.entry(CalcLexer.class, CalcParser.class, CalcBaseListener.class, CalcExample.class, "s", args[0]);
	}

	public static void exitInt(CalcParser.IntContext ctx)
	{
		values.push(Integer.parseInt(ctx.INT().getText()));
	}

	public static void exitAdd(CalcParser.AddContext ctx)
	{
		// The total so far is popped and the Add node's own INT applied, so "1 - 2 + 3" goes 1,
		// then -1, then 2.
		values.push(values.pop() + Integer.parseInt(ctx.INT().getText()));
	}

	public static void exitSub(CalcParser.SubContext ctx)
	{
		values.push(values.pop() - Integer.parseInt(ctx.INT().getText()));
	}

	public static void exitS(CalcParser.SContext ctx)
	{
		System.out.println(ctx.e().getText() + " = " + values.pop());
	}
}

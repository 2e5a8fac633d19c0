/*
 * Thin wrappers over reflection that create objects through public constructors and look up public
 * methods.
 */
package cool.taomu.software.fig.reflect;

import java.lang.reflect.Method;

public class ReflectUtils
{
	public static Object newInstance(Class<?> type, Class<?>[] parameterTypes, Object[] args) throws Exception
	{
		return type.getConstructor(parameterTypes).newInstance(args);
	}

	public static Object newInstance(Class<?> type, Object[] args) throws Exception
	{
		Class<?>[] parameterTypes = new Class<?>[args.length];
		for (int i = 0; i < args.length; i++)
		{
			// Types come from the arguments' runtime classes, so an Integer argument won't match
			// an int parameter, and a null argument throws.
			parameterTypes[i] = args[i].getClass();
		}
		return newInstance(type, parameterTypes, args);
	}

	public static Method getMethod(Class<?> type, String name, Class<?>[] parameterTypes) throws Exception
	{
		return type.getMethod(name, parameterTypes);
	}
}

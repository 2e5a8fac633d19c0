/*
 * Generates at runtime a subclass of a target class. Each public method that is neither static nor
 * final, and whose name and parameter types match a public static void method of an aspect class,
 * is overridden in it. The override first calls that static method with the same arguments, then
 * calls the superclass method and returns its result. The shared instance from getInstance caches
 * one per-aspect instance for each aspect class, and each of those caches one generated class for
 * each target, so getClass is meant to be called on an instance returned by build.
 */
package cool.taomu.software.fig.asm.aspect2;

import static org.objectweb.asm.Opcodes.*;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Type;

public class AspectUtils
{
	/**
	 * Root instance with no aspect class; it only serves build.
	 */
	private static final AspectUtils INSTANCE = new AspectUtils(null);

	private final Class<?> aspectClass;

	private final Map<Class<?>, AspectUtils> aspects = new HashMap<>();

	private final Map<Class<?>, Class<?>> classes = new HashMap<>();

	private AspectUtils(Class<?> aspectClass)
	{
		this.aspectClass = aspectClass;
	}

	public static AspectUtils getInstance()
	{
		return INSTANCE;
	}

	public AspectUtils build(Class<?> aspectClass)
	{
		return aspects.computeIfAbsent(aspectClass, AspectUtils::new);
	}

	public Class<?> getClass(Class<?> targetClass) throws Exception
	{
		if (classes.containsKey(targetClass))
		{
			return classes.get(targetClass);
		}
		String superName = Type.getInternalName(targetClass);
		ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_MAXS);
		// The new class's internal name is the target's internal name, then "$", then the aspect's
		// name with dots made underscores, so target a/B with aspect x.Y gives a/B$x_Y in the same
		// package; the constructor below calls the target's no-argument constructor.
		cw.visit(V17, ACC_PUBLIC, superName + "$" + aspectClass.getName().replace('.', '_'), null, superName, null);
		MethodVisitor mv = cw.visitMethod(ACC_PUBLIC, "<init>", "()V", null, null);
		mv.visitVarInsn(ALOAD, 0);
		mv.visitMethodInsn(INVOKESPECIAL, superName, "<init>", "()V", false);
		mv.visitInsn(RETURN);
		mv.visitMaxs(0, 0);
		for (Method target : targetClass.getMethods())
		{
			for (Method advice : aspectClass.getMethods())
			{
				// The advice must be static and return void, the target must be neither static nor
				// final, and names and exact parameter type arrays must match.
				if (Modifier.isStatic(advice.getModifiers()) && advice.getReturnType() == void.class
						&& (target.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == 0
						&& advice.getName().equals(target.getName())
						&& Arrays.equals(advice.getParameterTypes(), target.getParameterTypes()))
				{
					String descriptor = Type.getMethodDescriptor(target);
					mv = cw.visitMethod(ACC_PUBLIC, target.getName(), descriptor, null, null);
					loadArguments(mv, target);
					mv.visitMethodInsn(INVOKESTATIC, Type.getInternalName(aspectClass), advice.getName(), Type.getMethodDescriptor(advice), false);
					mv.visitVarInsn(ALOAD, 0);
					loadArguments(mv, target);
					mv.visitMethodInsn(INVOKESPECIAL, superName, target.getName(), descriptor, false);
					// Picks the return opcode for the return type: IRETURN for int, ARETURN for
					// references, RETURN for void.
					mv.visitInsn(Type.getReturnType(target).getOpcode(IRETURN));
					mv.visitMaxs(0, 0);
				}
			}
		}
		// The private lookup defines the bytes in the target's package and class loader;
		// COMPUTE_MAXS replaces the visitMaxs(0, 0) placeholders.
		Class<?> woven = MethodHandles.privateLookupIn(targetClass, MethodHandles.lookup()).defineClass(cw.toByteArray());
		classes.put(targetClass, woven);
		return woven;
	}

	private static void loadArguments(MethodVisitor mv, Method method)
	{
		// Slot 0 holds this, and long and double take two slots, so parameters (int, long, String)
		// load from slots 1, 2 and 4.
		int slot = 1;
		for (Type type : Type.getArgumentTypes(method))
		{
			mv.visitVarInsn(type.getOpcode(ILOAD), slot);
			slot += type.getSize();
		}
	}
}

/*
 * Reads generic type arguments by reflection, so code can learn at runtime which type a callback
 * was declared for.
 */
package com.gg.sdk.core.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtil {

    /**
     * The class name of the type argument with which clazz (or one of its superclasses) implements
     * the generic interface named interfaceName: an anonymous IRequestCallback&lt;User&gt; gives
     * "com.gg.uni.sdk.bean.User". A parameterized argument gives its raw class; null when none is
     * found.
     */
    public static String getInterfaceType(Class<?> clazz, String interfaceName) {
        // Climbs the superclass chain because getGenericInterfaces lists only the interfaces a
        // class names itself; interfaces extended by those interfaces are not searched.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((Class<?>) ((ParameterizedType) type).getRawType()).getName().equals(interfaceName)) {
                    // Only the first type argument is taken, even when the interface has more than
                    // one.
                    Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (argument instanceof ParameterizedType) {
                        argument = ((ParameterizedType) argument).getRawType();
                    }
                    // A type variable, as in class Foo<T> implementing the interface with T, is
                    // not a Class and gives null.
                    return argument instanceof Class ? ((Class<?>) argument).getName() : null;
                }
            }
        }
        return null;
    }
}

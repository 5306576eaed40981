package jvm;

import reflect.KotlinClass;

/**
 * A KotlinClass that holds the Java class it stands for.
 */
public final class ClassContainer implements KotlinClass {
    private final Class jClass;

    public ClassContainer(Class jClass) {
        this.jClass = jClass;
    }

    public Class getJavaClass() {
        return this.jClass;
    }
}

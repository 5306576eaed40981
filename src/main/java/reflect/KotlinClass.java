package reflect;

/**
 * A class reference; ClassContainer holds the Java class behind it.
 */
public interface KotlinClass {
}

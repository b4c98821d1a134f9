package base;

/** Something that supplies values of type T; subclasses say where the values come from. */
public abstract class BaseSource<T> {

    protected BaseSource() {
    }
}

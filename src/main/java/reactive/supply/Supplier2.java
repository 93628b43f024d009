package reactive.supply;

/**
 * Supplies a value of type T on demand; get takes no arguments.
 */
public interface Supplier2<T> {

	T get();

}

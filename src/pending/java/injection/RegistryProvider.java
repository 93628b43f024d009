/*
 * Exposes one Registry2, created when this interface is initialized.
 */
package injection;

public interface RegistryProvider {

    Registry2 instance = new Registry2();

}

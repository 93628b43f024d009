/*
 * Context element created with the default key from ElementKeys and adding no members of its own.
 */
package dramerex;

public final class DefaultChannelAdapter extends ContextElement.Base implements ContextComponent {
    public DefaultChannelAdapter() {
        super(ElementKeys.defaultKey());
    }
}

package dramerex;

public abstract class SwitchMapHolder {
    // Maps Mode ordinals to switch case labels.
    public static final int[] $SwitchMap$dramerex$Mode;

    static {
        // Every entry except index 1 stays 0, which matches no case label.
        int[] map = new int[Mode.values().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dramerex$Mode = map;
    }
}

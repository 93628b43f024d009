package app.proto;

import com.google.protobuf.OooOo_2;
import com.google.protobuf.Oooo0O0_2;
import com.google.protobuf.Oooo0_2;
import com.google.protobuf.OoooO00_2;
import com.google.protobuf.o00Ooo_2;

/**
 * Message holding the flags_ map from String keys to ConstraintSet values.
 */
 public final class FlagsContainer extends OooOo_2<FlagsContainer, FlagsContainer.FlagsBuilder> implements OoooO00_2 {
    public static volatile OooOo_2.OooO0O0_2<FlagsContainer> parser;
    public static final FlagsContainer defaultInstance;
    public final Oooo0O0_2<String, ConstraintSet> flags_ =
        (Oooo0O0_2<String, ConstraintSet>) Oooo0O0_2.Oooo0;
    @Override
    public final Object dynamicMethod(OooOo_2.OooO0o_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[] {
                    "flags_",
                    FlagsContainer.FlagsEntryHolder.defaultEntries,
                };
                String info =
                    "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012";
                return newMessageInfo(defaultInstance, info, objects);
            case 3:
                return new FlagsContainer();
            case 4:
                return new FlagsContainer.FlagsBuilder();
            case 5:
                return defaultInstance;
            case 6: {
                    // lazily create the parser with double-checked locking
                    OooOo_2.OooO0O0_2<FlagsContainer> parserLocal = parser;

                    if (parserLocal == null) {
                        synchronized (FlagsContainer.class) {
                            parserLocal = parser;

                            if (parserLocal == null) {
                                parserLocal = new OooOo_2.OooO0O0_2<>();
                                parser = parserLocal;
                            }
                        }
                    }

                    return parserLocal;
                }
            default:
                throw new UnsupportedOperationException();
        }

    }

    /**
     * Builder for {@link FlagsContainer}.
     */
    public static final class FlagsBuilder extends OooO00o_2<FlagsContainer, FlagsBuilder>
            implements OoooO00_2 {
        public FlagsBuilder() {
            super(defaultInstance);
        }
    }

    public static final class FlagsEntryHolder {
        public static final Oooo0_2<String,
                ConstraintSet> defaultEntries =
            new Oooo0_2<>(
                o00Ooo_2.OooO00o_2.STRING,
                o00Ooo_2.OooO00o_2.MESSAGE,
                ConstraintSet.defaultInstance);
    }

    static {
        defaultInstance = new FlagsContainer();
        OooOo_2.registerDefaultInstance(FlagsContainer.class, defaultInstance);
    }
}

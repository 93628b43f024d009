package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.WireFormat;


/**
 * Message holding the flags_ map from String keys to ConstraintSet values.
 */
 public final class FlagsContainer extends GeneratedMessageLite<FlagsContainer, FlagsContainer.FlagsBuilder> implements MessageLiteOrBuilder {
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser<FlagsContainer> parser;
    public static final FlagsContainer defaultInstance;
    public final MapFieldLite<String, ConstraintSet> flags_ =
        MapFieldLite.emptyMapField();
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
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
                    GeneratedMessageLite.DefaultInstanceBasedParser<FlagsContainer> parserLocal = parser;

                    if (parserLocal == null) {
                        synchronized (FlagsContainer.class) {
                            parserLocal = parser;

                            if (parserLocal == null) {
                                parserLocal = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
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
    public static final class FlagsBuilder extends GeneratedMessageLite.Builder<FlagsContainer, FlagsBuilder>
            implements MessageLiteOrBuilder {
        public FlagsBuilder() {
            super(defaultInstance);
        }
    }

    public static final class FlagsEntryHolder {
        public static final MapEntryLite<String,
                ConstraintSet> defaultEntries =
            MapEntryLite.newDefaultInstance(
                WireFormat.FieldType.STRING, "",
                WireFormat.FieldType.MESSAGE,
                ConstraintSet.defaultInstance);
    }

    static {
        defaultInstance = new FlagsContainer();
        GeneratedMessageLite.registerDefaultInstance(FlagsContainer.class, defaultInstance);
    }
}

package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.WireFormat;


public final class ConstraintSet extends GeneratedMessageLite<ConstraintSet, ConstraintSet.ConstraintSetBuilder> implements MessageLiteOrBuilder {
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser<ConstraintSet> parser;
    public static final ConstraintSet defaultInstance;
    public final Internal.ProtobufList<ConstraintSet.ConstrainedValue> constrainedValues_ = GeneratedMessageLite.emptyProtobufList();

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte)1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"constrainedValues_", ConstraintSet.ConstrainedValue.class};
                String info = "\u0001\u0001\u0000\u0000\b\b\u0001\u0000\u0001\u0000\b\u001b";
                return GeneratedMessageLite.newMessageInfo(defaultInstance, info, objects);
            case 3:
                return new ConstraintSet();
            case 4:
                return new ConstraintSet.ConstraintSetBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // lazily create the parser with double-checked locking
                GeneratedMessageLite.DefaultInstanceBasedParser<ConstraintSet> parserLocal = parser;
                if (parserLocal == null) {
                    synchronized (ConstraintSet.class) {
                        parserLocal = parser;
                        if (parserLocal == null) {
                            parser = parserLocal = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }

                return parserLocal;
            default:
                throw new UnsupportedOperationException();
        }
    }



    static {
        defaultInstance = new ConstraintSet();
        GeneratedMessageLite.registerDefaultInstance(ConstraintSet.class, defaultInstance);
    }

    public static final class ConstraintSetBuilder extends GeneratedMessageLite.Builder<ConstraintSet, ConstraintSet.ConstraintSetBuilder> implements MessageLiteOrBuilder {
        public ConstraintSetBuilder(ConstraintSet message) {
            super(message);
        }
    }

    public static final class ConstrainedValue extends GeneratedMessageLite<ConstraintSet.ConstrainedValue, ConstraintSet.ConstrainedValue.ConstrainedValueBuilder> implements MessageLiteOrBuilder {
        public static volatile GeneratedMessageLite.DefaultInstanceBasedParser<ConstraintSet.ConstrainedValue> parser;
        public static final ConstraintSet.ConstrainedValue defaultInstance;
        public int bitField0_;
        public int valueCase_ = 0;
        public Object value_;
        public String appId_ = "";
        public String minVersion_ = "";
        public boolean applyEvenIfCronetTelemetryDisabled_;


        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte)1;
                case 1:
                    return null;
                case 2:
                    Object[] objects = new Object[]{"value_", "valueCase_", "bitField0_", "appId_", "minVersion_", "applyEvenIfCronetTelemetryDisabled_"};
                    String info = "\u0001\b\u0001\u0001\u0001\b\b\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001\u0003:\u0000\u00045\u0000\u00054\u0000\u0006;\u0000\u0007=\u0000\b\u1007\u0002";
                    return GeneratedMessageLite.newMessageInfo(defaultInstance, info, objects);
                case 3:
                    return new ConstraintSet.ConstrainedValue();
                case 4:
                    return new ConstraintSet.ConstrainedValue.ConstrainedValueBuilder(defaultInstance);
                case 5:
                    return defaultInstance;
                case 6:
                    // lazily create the parser with double-checked locking
                    GeneratedMessageLite.DefaultInstanceBasedParser<ConstraintSet.ConstrainedValue> parserLocal = parser;
                    if (parserLocal == null) {
                        synchronized (ConstraintSet.ConstrainedValue.class) {
                            parserLocal = parser;
                            if (parserLocal == null) {
                                parser = parserLocal = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }

                    return parserLocal;
                default:
                    throw new UnsupportedOperationException();
            }
        }



        static {
            defaultInstance = new ConstraintSet.ConstrainedValue();
            GeneratedMessageLite.registerDefaultInstance(ConstraintSet.ConstrainedValue.class, defaultInstance);
        }

        public static final class ConstrainedValueBuilder extends GeneratedMessageLite.Builder<ConstraintSet.ConstrainedValue, ConstraintSet.ConstrainedValue.ConstrainedValueBuilder> implements MessageLiteOrBuilder {
            public ConstrainedValueBuilder(ConstraintSet.ConstrainedValue message) {
                super(message);
            }
        }
    }
}

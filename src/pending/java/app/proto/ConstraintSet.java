package app.proto;

import com.google.protobuf.OooOoO_2;
import com.google.protobuf.OooOo_2;
import com.google.protobuf.OoooO00_2;

public final class ConstraintSet extends OooOo_2<ConstraintSet, ConstraintSet.ConstraintSetBuilder> implements OoooO00_2 {
    public static volatile OooOo_2.OooO0O0_2<ConstraintSet> parser;
    public static final ConstraintSet defaultInstance;
    public final OooOoO_2.OooO_2<ConstraintSet.ConstrainedValue> constrainedValues_ = OooOo_2.emptyProtobufList();

    @Override
    public final Object dynamicMethod(OooOo_2.OooO0o_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte)1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"constrainedValues_", ConstraintSet.ConstrainedValue.class};
                String info = "\u0001\u0001\u0000\u0000\b\b\u0001\u0000\u0001\u0000\b\u001b";
                return OooOo_2.newMessageInfo(defaultInstance, info, objects);
            case 3:
                return new ConstraintSet();
            case 4:
                return new ConstraintSet.ConstraintSetBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // lazily create the parser with double-checked locking
                OooOo_2.OooO0O0_2<ConstraintSet> parserLocal = parser;
                if (parserLocal == null) {
                    synchronized (ConstraintSet.class) {
                        parserLocal = parser;
                        if (parserLocal == null) {
                            parser = parserLocal = new OooOo_2.OooO0O0_2<>();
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
        OooOo_2.registerDefaultInstance(ConstraintSet.class, defaultInstance);
    }

    public static final class ConstraintSetBuilder extends OooOo_2.OooO00o_2<ConstraintSet, ConstraintSet.ConstraintSetBuilder> implements OoooO00_2 {
        public ConstraintSetBuilder(OooOo_2 message) {
            super(message);
        }
    }

    public static final class ConstrainedValue extends OooOo_2<ConstraintSet.ConstrainedValue, ConstraintSet.ConstrainedValue.ConstrainedValueBuilder> implements OoooO00_2 {
        public static volatile OooOo_2.OooO0O0_2<ConstraintSet.ConstrainedValue> parser;
        public static final ConstraintSet.ConstrainedValue defaultInstance;


        @Override
        public final Object dynamicMethod(OooOo_2.OooO0o_2 method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte)1;
                case 1:
                    return null;
                case 2:
                    Object[] objects = new Object[]{"value_", "valueCase_", "bitField0_", "appId_", "minVersion_", "applyEvenIfCronetTelemetryDisabled_"};
                    String info = "\u0001\b\u0001\u0001\u0001\b\b\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001\u0003:\u0000\u00045\u0000\u00054\u0000\u0006;\u0000\u0007=\u0000\b\u1007\u0002";
                    return OooOo_2.newMessageInfo(defaultInstance, info, objects);
                case 3:
                    return new ConstraintSet.ConstrainedValue();
                case 4:
                    return new ConstraintSet.ConstrainedValue.ConstrainedValueBuilder(defaultInstance);
                case 5:
                    return defaultInstance;
                case 6:
                    // lazily create the parser with double-checked locking
                    OooOo_2.OooO0O0_2<ConstraintSet.ConstrainedValue> parserLocal = parser;
                    if (parserLocal == null) {
                        synchronized (ConstraintSet.ConstrainedValue.class) {
                            parserLocal = parser;
                            if (parserLocal == null) {
                                parser = parserLocal = new OooOo_2.OooO0O0_2<>();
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
            OooOo_2.registerDefaultInstance(ConstraintSet.ConstrainedValue.class, defaultInstance);
        }

        public static final class ConstrainedValueBuilder extends OooO00o_2<ConstraintSet.ConstrainedValue, ConstraintSet.ConstrainedValue.ConstrainedValueBuilder> implements OoooO00_2 {
            public ConstrainedValueBuilder(OooOo_2 message) {
                super(message);
            }
        }
    }
}

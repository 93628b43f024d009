/*
 * Builds, during class initialization, a HashMap from negative Long ids to ParameterKey values and
 * publishes it as VALUE_MAP. Each key is handed to the builder with a Long array of its ids. The
 * builder's entries are copied into a map of non-empty collections, which is wrapped with their
 * summed size. The wrapper's entry view is then walked twice: first to check each id's range, then
 * to fill the HashMap. Any failed check throws ValidationException out of the static block, so
 * VALUE_MAP is never assigned.
 */
package dramerex;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class ValidatedLongMap {
  public static final HashMap VALUE_MAP;

  // Builds the id-to-key map, rejecting ids outside -82..-1 and ids used by more than one key.
  static {
    // Every pair array has indices 0 and 1 written, so this mixed value must be at least 2 or
    // initialization stops with ArrayIndexOutOfBoundsException.
    int pairSize = IntMixer.mix(1443467484, 1773586358, -1100474093, 430778871) ^ 0x1b056974;
    com.google.common.collect.OooOO0O_2.OooO00o_2 builder =
        new com.google.common.collect.OooOO0O_2.OooO00o_2<>();
    int totalSize = 0;
    Long[] pair = new Long[pairSize];
    pair[0] = -42L;
    pair[1] = -64L;
    builder.OooO00o(ParameterKey.KEY_42_64, pair);
    // A fresh array is allocated for each key, so no two builder calls receive the same array
    // object.
    pair = new Long[pairSize];
    pair[0] = -6L;
    pair[1] = -53L;
    builder.OooO00o(ParameterKey.KEY_6_53, pair);
    pair = new Long[pairSize];
    pair[0] = -41L;
    pair[1] = -31L;
    builder.OooO00o(ParameterKey.KEY_41_31, pair);
    pair = new Long[pairSize];
    pair[0] = -40L;
    pair[1] = -28L;
    builder.OooO00o(ParameterKey.KEY_40_28, pair);
    pair = new Long[pairSize];
    pair[0] = -29L;
    pair[1] = -37L;
    builder.OooO00o(ParameterKey.KEY_29_37, pair);
    pair = new Long[pairSize];
    pair[0] = -80L;
    pair[1] = -32L;
    builder.OooO00o(ParameterKey.KEY_80_32, pair);
    pair = new Long[pairSize];
    pair[0] = -17L;
    pair[1] = -36L;
    builder.OooO00o(ParameterKey.KEY_17_36, pair);
    pair = new Long[pairSize];
    pair[0] = -82L;
    pair[1] = -35L;
    builder.OooO00o(ParameterKey.KEY_82_35, pair);
    pair = new Long[pairSize];
    pair[0] = -63L;
    pair[1] = -52L;
    builder.OooO00o(ParameterKey.KEY_63_52, pair);
    pair = new Long[pairSize];
    pair[0] = -23L;
    pair[1] = -11L;
    builder.OooO00o(ParameterKey.KEY_23_11, pair);
    pair = new Long[pairSize];
    pair[0] = -69L;
    pair[1] = -68L;
    builder.OooO00o(ParameterKey.KEY_69_68, pair);
    pair = new Long[pairSize];
    pair[0] = -62L;
    pair[1] = -55L;
    builder.OooO00o(ParameterKey.KEY_62_55, pair);
    pair = new Long[pairSize];
    pair[0] = -78L;
    pair[1] = -25L;
    builder.OooO00o(ParameterKey.KEY_78_25, pair);
    pair = new Long[pairSize];
    pair[0] = -71L;
    pair[1] = -3L;
    builder.OooO00o(ParameterKey.KEY_71_3, pair);
    pair = new Long[pairSize];
    pair[0] = -18L;
    pair[1] = -4L;
    builder.OooO00o(ParameterKey.KEY_18_4, pair);
    pair = new Long[pairSize];
    pair[0] = -67L;
    pair[1] = -19L;
    builder.OooO00o(ParameterKey.KEY_67_19, pair);
    // The remaining keys each get a one-element array. Across both groups the literal ids are 82
    // distinct values, covering -82 through -1 exactly once each.
    builder.OooO00o(ParameterKey.KEY_58, new Long[] {-58L});
    builder.OooO00o(ParameterKey.KEY_2, new Long[] {-2L});
    builder.OooO00o(ParameterKey.KEY_34, new Long[] {-34L});
    builder.OooO00o(ParameterKey.KEY_30, new Long[] {-30L});
    builder.OooO00o(ParameterKey.KEY_56, new Long[] {-56L});
    builder.OooO00o(ParameterKey.KEY_57, new Long[] {-57L});
    builder.OooO00o(ParameterKey.KEY_66, new Long[] {-66L});
    builder.OooO00o(ParameterKey.KEY_60, new Long[] {-60L});
    builder.OooO00o(ParameterKey.KEY_27, new Long[] {-27L});
    builder.OooO00o(ParameterKey.KEY_26, new Long[] {-26L});
    builder.OooO00o(ParameterKey.KEY_74, new Long[] {-74L});
    builder.OooO00o(ParameterKey.KEY_77, new Long[] {-77L});
    builder.OooO00o(ParameterKey.KEY_38, new Long[] {-38L});
    builder.OooO00o(ParameterKey.KEY_79, new Long[] {-79L});
    builder.OooO00o(ParameterKey.KEY_7, new Long[] {-7L});
    builder.OooO00o(ParameterKey.KEY_51, new Long[] {-51L});
    builder.OooO00o(ParameterKey.KEY_9, new Long[] {-9L});
    builder.OooO00o(ParameterKey.KEY_47, new Long[] {-47L});
    builder.OooO00o(ParameterKey.KEY_70, new Long[] {-70L});
    builder.OooO00o(ParameterKey.KEY_14, new Long[] {-14L});
    builder.OooO00o(ParameterKey.KEY_5, new Long[] {-5L});
    builder.OooO00o(ParameterKey.KEY_39, new Long[] {-39L});
    builder.OooO00o(ParameterKey.KEY_8, new Long[] {-8L});
    builder.OooO00o(ParameterKey.KEY_54, new Long[] {-54L});
    builder.OooO00o(ParameterKey.KEY_15, new Long[] {-15L});
    builder.OooO00o(ParameterKey.KEY_12, new Long[] {-12L});
    builder.OooO00o(ParameterKey.KEY_21, new Long[] {-21L});
    builder.OooO00o(ParameterKey.KEY_43, new Long[] {-43L});
    builder.OooO00o(ParameterKey.KEY_20, new Long[] {-20L});
    builder.OooO00o(ParameterKey.KEY_81, new Long[] {-81L});
    builder.OooO00o(ParameterKey.KEY_46, new Long[] {-46L});
    builder.OooO00o(ParameterKey.KEY_61, new Long[] {-61L});
    builder.OooO00o(ParameterKey.KEY_44, new Long[] {-44L});
    builder.OooO00o(ParameterKey.KEY_59, new Long[] {-59L});
    builder.OooO00o(ParameterKey.KEY_49, new Long[] {-49L});
    builder.OooO00o(ParameterKey.KEY_75, new Long[] {-75L});
    builder.OooO00o(ParameterKey.KEY_24, new Long[] {-24L});
    builder.OooO00o(ParameterKey.KEY_13, new Long[] {-13L});
    builder.OooO00o(ParameterKey.KEY_1, new Long[] {-1L});
    builder.OooO00o(ParameterKey.KEY_33, new Long[] {-33L});
    builder.OooO00o(ParameterKey.KEY_45, new Long[] {-45L});
    builder.OooO00o(ParameterKey.KEY_50, new Long[] {-50L});
    builder.OooO00o(ParameterKey.KEY_65, new Long[] {-65L});
    builder.OooO00o(ParameterKey.KEY_16, new Long[] {-16L});
    builder.OooO00o(ParameterKey.KEY_73, new Long[] {-73L});
    builder.OooO00o(ParameterKey.KEY_10, new Long[] {-10L});
    builder.OooO00o(ParameterKey.KEY_48, new Long[] {-48L});
    builder.OooO00o(ParameterKey.KEY_22, new Long[] {-22L});
    builder.OooO00o(ParameterKey.KEY_76, new Long[] {-76L});
    builder.OooO00o(ParameterKey.KEY_72, new Long[] {-72L});
    // The builder's gathered entries are read straight from its OooO00o field, and each entry's
    // value is treated as a Collection of that key's ids.
    Set entrySet = builder.OooO00o.entrySet();
    com.google.common.collect.OooOO0O_2 multimap;
    // With no entries the shared EmptyMultimap instance is used and the copy loop is skipped.
    if (entrySet.isEmpty()) {
      multimap = CollectionDefaults.EmptyMultimap.INSTANCE;
    } else {
      com.google.common.collect.OooO0oo_2.OooO00o_2 mapBuilder =
          new com.google.common.collect.OooO0oo_2.OooO00o_2<>(entrySet.size());
      for (Object item : entrySet) {
        Map.Entry entry = (Map.Entry) item;
        Object key = entry.getKey();
        // A key is kept only if the collection returned by OooOooo is non-empty, and only kept
        // keys add to totalSize; for example, a result holding two ids adds 2.
        AbstractCollection values =
            com.google.common.collect.OooOO0_2.OooOooo((Collection) entry.getValue());
        if (!values.isEmpty()) {
          mapBuilder.OooO0OO(key, values);
          totalSize = values.size() + totalSize;
        }
      }
      com.google.common.collect.OooOOOO_2 builtMap = mapBuilder.OooO00o(true);
      multimap = new com.google.common.collect.OooOO0O_2<>(builtMap, totalSize);
    }
    // The entry view is created on first need and cached in multimap.Oooo0o, so the second pass
    // below reuses the one stored here.
    com.google.common.collect.OooOO0O_2.OooO0O0_2 entries = multimap.Oooo0o;
    if (entries == null) {
      entries = new com.google.common.collect.OooOO0O_2.OooO0O0_2<>(multimap);
      multimap.Oooo0o = entries;
    }
    Iterator iterator = entries.OooOoO_4();
    while (iterator.hasNext()) {
      Map.Entry next = (Map.Entry) iterator.next();
      // Example: -1 and -82 pass, while 0 or -83 throws with the offending value appended. This
      // pass completes before any insertion, so range errors are reported ahead of duplicates.
      if (((Long) next.getValue()).longValue() > -1 || ((Long) next.getValue()).longValue() < -82) {
        String value = String.valueOf(next.getValue());
        throw new ValidationException(EncodedStrings.decode("").concat(value));
      }
    }
    HashMap hashMap = new HashMap();
    com.google.common.collect.OooOO0O_2.OooO0O0_2 entryView = multimap.Oooo0o;
    if (entryView == null) {
      entryView = new com.google.common.collect.OooOO0O_2.OooO0O0_2<>(multimap);
      multimap.Oooo0o = entryView;
    }
    Iterator entryIterator = entryView.OooOoO_4();
    while (entryIterator.hasNext()) {
      Map.Entry next = (Map.Entry) entryIterator.next();
      ParameterKey key = (ParameterKey) next.getKey();
      Long value = (Long) next.getValue();
      // The unboxed copy feeds only the message text and its size estimate; the boxed Long stays
      // the map key.
      long longValue = value;
      // Example: if a second key also listed -42, the first key keeps the slot and the throw names
      // -42, the stored key and then the new key.
      if (!hashMap.containsKey(value)) {
        hashMap.put(value, key);
      } else {
        String existing = String.valueOf(hashMap.get(value));
        String current = String.valueOf(key);
        // capacity only presizes the builder: for -42 it starts at 3 + 27 = 30 before
        // StringLengths.plus folds in 5 and the existing key, and the current key's length is
        // added. A short estimate just makes the StringBuilder grow.
        int capacity =
            StringLengths.plus(String.valueOf(longValue).length() + 27, 5, existing)
                + current.length();
        StringBuilder message = new StringBuilder(capacity);
        message.append(EncodedStrings.decode(""));
        message.append(longValue);
        message.append(EncodedStrings.decode(""));
        message.append(existing);
        message.append(EncodedStrings.decode(""));
        message.append(current);
        // Thrown inside a static initializer, this reaches the first user of the class as
        // ExceptionInInitializerError, and later uses get NoClassDefFoundError.
        throw new ValidationException(message.toString());
      }
    }
    // Assigned only after both passes finish without throwing; the map is a plain HashMap with no
    // wrapper around it.
    VALUE_MAP = hashMap;
  }
}

/*
 * Builds the cues of one subtitle from a tree of timed nodes rooted at a CueSource. The
 * constructor walks the tree once to gather its event times into a sorted array, which backs the
 * index-based event-time methods. For a given time, getCues walks the tree again to collect bitmap
 * entries and per-key text builders, applies styles to the text, and turns each entry into a Cue
 * laid out from the CueInfo stored under its key. Text cues also have their whitespace normalized
 * before building.
 */
package app.inject.marker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import text.Cue;
import text.Subtitle;
import util.SizeUtil;

/**
 * Subtitle whose cues are resolved from a tree of timed nodes and laid out by region.
 */
public final class SubtitleCues implements Subtitle {

  public final CueSource source;
  /**
   * Layout for each key; both bitmap and text cues look up their CueInfo here.
   */
  public final HashMap cueInfos;
  /**
   * Base64 image strings by id; an image entry whose id has no string yields no cue.
   */
  public final HashMap bitmapData;
  public final Map<String, CueStyle> cueById;
  /**
   * Ascending with no duplicates because it is copied from a TreeSet; the binary search in
   * getNextEventTimeIndex relies on that order.
   */
  public final long[] eventTimes;

  public SubtitleCues(
      CueSource source,
      HashMap cueById,
      HashMap cueInfos,
      HashMap dataById) {
    this.source = source;
    this.cueInfos = cueInfos;
    this.bitmapData = dataById;
    // Callers receive a read-only view, so styles cannot be changed through this field.
    this.cueById = Collections.unmodifiableMap(cueById);
    // The TreeSet sorts the times and merges duplicates, so two nodes sharing a start time give
    // one event.
    TreeSet eventTimes = new TreeSet();
    source.collectEventTimes(eventTimes, false);
    int eventTimeCount = eventTimes.size();
    long[] eventTimesArray = new long[eventTimeCount];
    int i = 0;
    Iterator iter = eventTimes.iterator();
    while (iter.hasNext()) {
      eventTimesArray[i++] = ((Long) iter.next()).longValue();
    }
    this.eventTimes = eventTimesArray;
  }

  /**
   * Returns the cues shown at the given time: bitmap cues first, then text cues.
   */
  @Override
  public List<Cue> getCues(long timeUs) {
    CueSource root = source;

    ArrayList imageEntries = new ArrayList();
    // Each image entry is a Pair whose first element is a cueInfos key and whose second element is
    // a bitmapData key.
    root.collectImageCues(timeUs, root.regionId, imageEntries);
    // A TreeMap keyed by cue key, so text cues are emitted in key order after all bitmap cues.
    TreeMap textBuilders = new TreeMap();
    root.collectTextCues(timeUs, false, root.regionId, textBuilders);
    // Styles are applied only after every text builder for this time has been collected.
    root.applyStyles(timeUs, this.cueById, this.cueInfos, root.regionId, textBuilders);
    List cues = new ArrayList();

    Iterator data = imageEntries.iterator();
    while (data.hasNext()) {
      Pair infoEntry = (Pair) data.next();
      Object entryId = infoEntry.second;
      String base64 = (String) bitmapData.get(entryId);

      if (base64 == null) {
        continue;
      }
      byte[] bitmapData = Base64.decode(base64, Base64.DEFAULT);
      Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
      CueInfo cueInfo = (CueInfo) this.cueInfos.get(infoEntry.first);
      Cue.Builder cueBuilder = new Cue.Builder();
      cueBuilder.bitmap = bitmap;
      cueBuilder.position = cueInfo.position;
      // Bitmap cues use fixed position-anchor and line types, while text cues take their line type
      // from CueInfo.
      cueBuilder.positionAnchor = 0;
      cueBuilder.line = cueInfo.line;
      cueBuilder.lineType = 0;
      cueBuilder.lineAnchor = cueInfo.lineAnchor;
      cueBuilder.size = cueInfo.width;
      cueBuilder.bitmapHeight = cueInfo.height;
      cueBuilder.verticalType = cueInfo.verticalType;
      cues.add(cueBuilder.build());
    }

    Set textEntries = textBuilders.entrySet();
    Iterator entries = textEntries.iterator();

    while (entries.hasNext()) {
      Entry entry = (Entry) entries.next();
      CueInfo cueInfo = (CueInfo) this.cueInfos.get(entry.getKey());
      Cue.Builder cueBuilder = (Cue.Builder) entry.getValue();
      SpannableStringBuilder cueText = (SpannableStringBuilder) cueBuilder.text;

      // Drop marker spans together with the text they cover.
      Marker[] markers = cueText.getSpans(0, cueText.length(), Marker.class);
      // Each marker's start and end are read just before it is removed, so they already reflect
      // text cut for earlier markers.
      for (Marker marker : markers) {
        int start = cueText.getSpanStart(marker);
        int end = cueText.getSpanEnd(marker);
        cueText.replace(start, end, "");
      }

      // Collapse runs of spaces into a single space.
      for (int i = 0; i < cueText.length(); ++i) {
        if (cueText.charAt(i) == ' ') {
          int next;
          for (next = i + 1; next < cueText.length() && cueText.charAt(next) == ' '; ++next) {
          }

          int extraSpaces = next - (i + 1);
          if (extraSpaces > 0) {
            cueText.delete(i, i + extraSpaces);
          }
        }
      }

      // After collapsing, at most one leading space can remain, so one deletion clears it.
      if (cueText.length() > 0 && cueText.charAt(0) == ' ') {
        cueText.delete(0, 1);
      }

      // Remove spaces directly after line breaks.
      for (int i = 0; i < cueText.length() - 1; ++i) {
        if (cueText.charAt(i) == '\n') {
          if (cueText.charAt(i + 1) == ' ') {
            cueText.delete(i + 1, i + 2);
          }
        }
      }

      if (cueText.length() > 0 && cueText.charAt(cueText.length() - 1) == ' ') {
        cueText.delete(cueText.length() - 1, cueText.length());
      }

      // Remove spaces directly before line breaks.
      for (int i = 0; i < cueText.length() - 1; ++i) {
        if (cueText.charAt(i) == ' ') {
          if (cueText.charAt(i + 1) == '\n') {
            cueText.delete(i, i + 1);
          }
        }
      }

      // Only one trailing newline is removed, so "a\n\n" becomes "a\n".
      if (cueText.length() > 0 && cueText.charAt(cueText.length() - 1) == '\n') {
        cueText.delete(cueText.length() - 1, cueText.length());
      }

      // Unlike bitmap cues, text cues also take their line type, text size and text size type from
      // CueInfo.
      cueBuilder.line = cueInfo.line;
      cueBuilder.lineType = cueInfo.lineType;
      cueBuilder.lineAnchor = cueInfo.lineAnchor;
      cueBuilder.position = cueInfo.position;
      cueBuilder.size = cueInfo.width;
      cueBuilder.textSize = cueInfo.textSize;
      cueBuilder.textSizeType = cueInfo.textSizeType;
      cueBuilder.verticalType = cueInfo.verticalType;
      cues.add(cueBuilder.build());
    }

    return cues;
  }

  /**
   * Returns the event time at {@code index}.
   */
  @Override
  public long getEventTime(int index) {
    // No range check: index must be from 0 to getEventTimeCount()-1, or the array access throws.
    long time = this.eventTimes[index];
    return time;
  }

  /**
   * Returns the number of event times.
   */
  @Override
  public int getEventTimeCount() {
    return this.eventTimes.length;
  }

  /**
   * Returns the index of the next event time after the given time, or -1 if there is none.
   */
  @Override
  public int getNextEventTimeIndex(long timeUs) {
    int index = SizeUtil.binarySearchCeil(this.eventTimes, timeUs, false);
    // An index at or past the array length means no later event exists and becomes -1.
    int nextIndex = index < this.eventTimes.length ? index : -1;
    return nextIndex;
  }


}

/*
 * Drains the batcher's buffered LogRecords and sends them through the batcher as LogBatch
 * messages, splitting at maxBatchSize events. It first clones the batch template under
 * builderLock, then snapshots and clears the records under recordsLock, so records added later
 * wait for a later flush. Each record becomes a LogEvent with tag, message, timestamp and optional
 * details; severity is 2, or 3 with exception class and stack trace when a throwable is attached.
 */
package dramerex;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/** Task that flushes all buffered log records as LogBatch protos. */
public final class LogBatchFlusher implements Runnable {
    public final LogBatcher batcher;

    public LogBatchFlusher(LogBatcher batcher) {
        this.batcher = batcher;
    }

    @Override
    public void run() {
        LogBatcher batcher = this.batcher;
        BatchMessageBuilder currentBatch;
        synchronized (batcher.builderLock) {
            // Each flush builds from the template's clone rather than from batchTemplate itself.
            currentBatch = (BatchMessageBuilder) batcher.batchTemplate.clone();
        }
        // Atomically snapshot and clear records + reset flush flag.
        com.google.common.collect.OooO0oO_2 records;
        synchronized (batcher.recordsLock) {
            records = com.google.common.collect.OooO0oO_2.OooOooo(batcher.records);
            batcher.records.clear();
            // The reset happens inside the same lock as the snapshot and clear, so code holding
            // recordsLock cannot add a record in between.
            batcher.flushScheduled = false;
        }
        // Pack records into batches and send to sink.
        int count = 0;
        var it = records.listIterator(0);
        while (it.hasNext()) {
            LogRecord rec = (LogRecord) it.next();
            // Checked before adding, so with maxBatchSize 3 and 7 records, batches of 3, 3 and 1
            // are sent; after each send only the events list is reset, and other fields from the
            // template stay.
            if (count >= batcher.maxBatchSize) {
                // Batch is full — send it and start a new one.
                batcher.send((LogBatch) currentBatch.build());
                currentBatch.ensureMutable();
                LogBatch lb = (LogBatch) currentBatch.instance;
                lb.getClass();
                LogBatch.setEvents(lb, MessageLists.emptyList());
                count = 0;
            }
            // Convert record to LogEvent.
            LogEventBuilder eb = LogEvent.newBuilder();
            eb.setTag(rec.tag);
            eb.setMessage(rec.message);
            eb.setTimestamp(rec.timestamp);
            if (rec.details != null) {
                eb.setDetails(rec.details);
            }
            Throwable t = rec.throwable;
            eb.setSeverity(t == null ? 2 : 3);
            if (t != null) {
                eb.setExceptionClass(t.getClass().getName());
                // Serialize stack trace to string.
                String trace;
                try (StringWriter sw = new StringWriter()) {
                    try (PrintWriter pw = new PrintWriter(sw)) {
                        t.printStackTrace(pw);
                        trace = sw.toString();
                    }
                } catch (IOException e) {
                    // StringWriter.close is declared to throw IOException, so this catch is
                    // required; in that case the trace is stored as empty.
                    trace = "";
                }
                eb.setStackTrace(trace);
            }
            LogEvent event = (LogEvent) eb.build();
            // Add event to current batch.
            currentBatch.ensureMutable();
            ((LogBatch) currentBatch.instance).addEvent(event);
            count++;
        }
        // Flush remaining events.
        if (count > 0) {
            batcher.send((LogBatch) currentBatch.build());
            currentBatch.ensureMutable();
            LogBatch lb = (LogBatch) currentBatch.instance;
            lb.getClass();
            LogBatch.setEvents(lb, MessageLists.emptyList());
        }
    }
}

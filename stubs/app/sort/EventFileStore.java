package app.sort;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the crash reporter's event file store (part of Firebase, which no registry serves):
 * the two constants that SortComparator and EventFileFilter read. Event files are named "event"
 * followed by a ten-digit counter.
 */
final class EventFileStore {
    static final Charset CHARSET = StandardCharsets.UTF_8;
    static final int NAME_PREFIX_LENGTH = "event".length() + 10;
}

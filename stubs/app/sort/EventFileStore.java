// Stand-in for the crash reporter's event file store: the project's own app.sort classes (SortComparator and
// EventFileFilter) read two of its constants under this package and name, which no published library has, and the
// crash reporter itself is not part of the app here. Event files are named "event" followed by a ten-digit counter.
package app.sort;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

final class EventFileStore {
    static final Charset CHARSET = StandardCharsets.UTF_8;
    static final int NAME_PREFIX_LENGTH = "event".length() + 10;
}

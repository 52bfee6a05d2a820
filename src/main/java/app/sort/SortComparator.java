/*
 * One comparator type serves four sort orders, chosen by the mode stored in each shared instance.
 * Mode 0 sorts files by name, descending. Mode 1 compares only a fixed-length name prefix. Mode 2
 * delegates to AddressUtils for towns, and every other mode, including 3, delegates for financing
 * objects.
 */
package app.sort;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

import ma.ocp.athmar.bo.region.Town;
import ma.ocp.athmar.demande_financement.bo.objet_financement.ObjectFinancement;
import ma.ocp.athmar.utils.AddressUtils;

public final class SortComparator implements Comparator {
    public static final SortComparator REVERSE_NAME_ORDER = new SortComparator(0);
    public static final SortComparator NAME_PREFIX_ORDER = new SortComparator(1);
    public static final SortComparator TOWN_ORDER = new SortComparator(2);
    public static final SortComparator FINANCING_ORDER = new SortComparator(3);

    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.mode) {
            default:
                // The default label comes first but still only catches modes other than 0, 1 and
                // 2.
                return AddressUtils.compareObjectFinancements((ObjectFinancement) o1, (ObjectFinancement) o2);
            case 0: {
                File file1 = (File) o1;
                File file2 = (File) o2;
                Charset charset = EventFileStore.CHARSET;
                // The arguments are swapped, so names sort descending: "event2" comes before
                // "event1".
                return file2.getName().compareTo(file1.getName());
            }
            case 1: {
                File file1 = (File) o1;
                File file2 = (File) o2;
                Charset charset = EventFileStore.CHARSET;
                String name = file1.getName();
                int prefixLength = EventFileStore.NAME_PREFIX_LENGTH;
                // Only the first NAME_PREFIX_LENGTH characters are compared, so files with the
                // same prefix count as equal. Every name must be at least that long, or substring
                // throws.
                return name.substring(0, prefixLength).compareTo(file2.getName().substring(0, prefixLength));
            }
            case 2:
                return AddressUtils.compareTowns((Town) o1, (Town) o2);
        }
    }
}

/*
 * Parses the dotted text once into an int array. compareTo, equals and hashCode all work on that
 * array, and a shorter array counts as padded with zeros. get and toString give back the text
 * exactly as it was passed in.
 */
package com.obreno.cd2.careasyapps;

/**
 * Dotted numeric version such as "1.0.2". Missing trailing parts count as 0, so "1.0" equals
 * "1.0.0".
 */
public class Version implements Comparable<Version> {

    private final String version;
    private final int[] parts;

    /**
     * @throws IllegalArgumentException when the text is null or not dot-separated numbers
     */
    public Version(String version) {
        // The pattern rejects empty parts, signs and spaces, such as "1..2" or "-1". A part too
        // large for an int makes Integer.parseInt throw NumberFormatException, which is also an
        // IllegalArgumentException.
        if (version == null || !version.matches("[0-9]+(\\.[0-9]+)*")) {
            throw new IllegalArgumentException("Invalid version format: " + version);
        }
        this.version = version;
        String[] split = version.split("\\.");
        parts = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            // Leading zeros are lost here, so "01.2" equals "1.2".
            parts[i] = Integer.parseInt(split[i]);
        }
    }

    public String get() {
        return version;
    }

    @Override
    public int compareTo(Version other) {
        int length = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < length; i++) {
            // Parts compare as numbers, not text: "1.2" against "1.10" compares 2 with 10 and
            // returns -1.
            int mine = i < parts.length ? parts[i] : 0;
            int theirs = i < other.parts.length ? other.parts[i] : 0;
            if (mine != theirs) {
                return mine < theirs ? -1 : 1;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Version && compareTo((Version) other) == 0;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        int last = parts.length;
        // Trailing zeros are skipped so that "1.0" and "1.0.0" hash alike, as equals requires.
        while (last > 0 && parts[last - 1] == 0) {
            last--;
        }
        for (int i = 0; i < last; i++) {
            hash = 31 * hash + parts[i];
        }
        return hash;
    }

    @Override
    public String toString() {
        return version;
    }
}

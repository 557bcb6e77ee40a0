package fr.cynenex.scanmycar.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The documentation pack of an edition for one driving side: its archive (src, relative to the
 * server), its publication date ("yyyy-MM-dd HH:mm:ss"), the configuration archive, the sizes of
 * its parts (in MB, as text) and the languages it is available in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataEditionDirection {

    public String src;
    public String date;
    public Configuration configuration;
    public SizeOfFiles sizeOfFiles;
    public List<String> languages;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Configuration {
        public String zipFile;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SizeOfFiles {
        public String core;
        public String language;
        public String imagesx1;
        public String imagesx2;
    }
}

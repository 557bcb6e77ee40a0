package fr.cynenex.scanmycar.model.lcdvrule;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules that turn an LCDV into the documentation configuration of a vehicle (idModel, idEdition,
 * direction...). A rule applies when the LCDV base has its code at position start (0-based), or,
 * for an attribute rule, when the vehicle has that attribute; it then sets key to value. Later
 * rules override earlier ones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LcdvRule {

    public List<Rule> rules = new ArrayList<>();

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Rule {
        public String key;
        public String value;
        public int start;
        public String code;
        public String attribute;
    }
}

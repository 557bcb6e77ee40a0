/*
 * resolve runs apply twice on one LinkedHashMap, base rules first. A personalized match replaces
 * the value of an existing key while the key keeps its first insertion position. A null rule set,
 * null rule list or null LCDV is skipped, so the result is an empty or partial map rather than an
 * error.
 */
package fr.cynenex.scanmycar.lcdv;

import fr.cynenex.scanmycar.model.VehicleLCDV;
import fr.cynenex.scanmycar.model.lcdvrule.LcdvRule;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Applies the LCDV rules, then the personalized rules (which win), to a vehicle LCDV.
 */
public class LcdvRulesResolverService {

    public static final String KEY_MODEL = "idModel";
    public static final String KEY_EDITION = "idEdition";
    public static final String KEY_DIRECTION = "direction";

    public Resolution resolve(VehicleLCDV vehicleLCDV, LcdvRule rules, LcdvRule personalizeRules) {
        Resolution resolution = new Resolution();
        apply(vehicleLCDV, rules, resolution.lcdvResolverResult);
        apply(vehicleLCDV, personalizeRules, resolution.lcdvResolverResult);
        return resolution;
    }

    private static void apply(VehicleLCDV lcdv, LcdvRule rules, Map<String, String> result) {
        if (rules == null || rules.rules == null || lcdv == null) {
            return;
        }
        for (LcdvRule.Rule rule : rules.rules) {
            if (rule.key != null && matches(lcdv, rule)) {
                result.put(rule.key, rule.value);
            }
        }
    }

    private static boolean matches(VehicleLCDV lcdv, LcdvRule.Rule rule) {
        if (rule.attribute != null) {
            // An attribute rule is decided by the attribute list alone; its code and start are
            // ignored.
            return lcdv.attributes.contains(rule.attribute);
        }
        if (rule.code == null || lcdv.lcdvBase == null || rule.start < 0) {
            return false;
        }
        // start is an offset into the base. For example, code "AB" with start 2 matches base
        // "12AB34", and a start beyond the base length simply gives false.
        return lcdv.lcdvBase.startsWith(rule.code, rule.start);
    }

    /**
     * The configuration found: key to value (see the KEY_ constants).
     */
    public static class Resolution {
        public final Map<String, String> lcdvResolverResult = new LinkedHashMap<>();
    }
}

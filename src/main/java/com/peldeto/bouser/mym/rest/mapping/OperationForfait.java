/*
 * Wraps a list of Operation entries from the back office, each pricing itself with
 * GetMaintenanceInfo.Forfait packages, so forfait trees have the same shape here as in the
 * maintenance plan. No logic runs here; fields hold what the parser or setters put in.
 */
package com.peldeto.bouser.mym.rest.mapping;

import java.util.List;

/**
 * Operations a dealer offers for a car, each with the forfaits that price it.
 */
public class OperationForfait {

    /**
     * Null when the key is absent.
     */
    private List<Operation> operations;

    public List<Operation> getOperations() { return operations; }
    public void setOperations(List<Operation> operations) { this.operations = operations; }

    /**
     * An operation: alerts are the alert codes it answers; maintenance and security are 1 when it
     * belongs to that category.
     */
    public static class Operation {
        private int type;
        private String title;
        private String code;
        /**
         * alerts are codes as strings; to find operations for an alert, compare against each list,
         * which may be null.
         */
        private List<String> alerts;
        private String icon;
        /**
         * Ints rather than booleans: test with == 1 as the class comment gives, and note an absent
         * key reads 0, the same as not belonging.
         */
        private int maintenance;
        private int security;
        private List<GetMaintenanceInfo.Forfait> packages;

        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public List<String> getAlerts() { return alerts; }
        public void setAlerts(List<String> alerts) { this.alerts = alerts; }
        public String getIcon() { return icon; }
        public void setIcon(String icon) { this.icon = icon; }
        public int getMaintenance() { return maintenance; }
        public void setMaintenance(int maintenance) { this.maintenance = maintenance; }
        public int getSecurity() { return security; }
        public void setSecurity(int security) { this.security = security; }
        public List<GetMaintenanceInfo.Forfait> getPackages() { return packages; }
        public void setPackages(List<GetMaintenanceInfo.Forfait> packages) { this.packages = packages; }
    }
}

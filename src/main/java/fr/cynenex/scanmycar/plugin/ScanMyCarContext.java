package fr.cynenex.scanmycar.plugin;

/**
 * What ScanMyCar is started with; built by ScanMyCarContextBuilder.
 */
public class ScanMyCarContext {

    private final ScanMyCarParameters parameters;

    ScanMyCarContext(ScanMyCarParameters parameters) {
        this.parameters = parameters;
    }

    public ScanMyCarParameters getParameters() {
        return parameters;
    }
}

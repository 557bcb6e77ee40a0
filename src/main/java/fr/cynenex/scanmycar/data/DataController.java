/*
 * Holds a vehicle catalogue read from JSON manifests through Jackson, two LCDV rule sets, and a
 * uuid-keyed map of user vehicles, in a lazily created singleton. getVehicle reloads the catalogue
 * from the manifest files on every call before searching it, so each edition lookup built on
 * getEdition reads the files as they currently are. The edition methods then take the
 * direction-specific data (left for DAG, right for DAD, default otherwise) and return a URL, a
 * date, a formatted size, a language list or an update check.
 */
package fr.cynenex.scanmycar.data;

import com.fasterxml.jackson.databind.ObjectMapper;

import fr.cynenex.scanmycar.contextInjector.ContextInjector;
import fr.cynenex.scanmycar.core.ScanMyCarManager;
import fr.cynenex.scanmycar.helper.ManifestHelper;
import fr.cynenex.scanmycar.model.DataEditionDirection;
import fr.cynenex.scanmycar.model.Edition;
import fr.cynenex.scanmycar.model.UserVehicle;
import fr.cynenex.scanmycar.model.UserVehicleRepository;
import fr.cynenex.scanmycar.model.Vehicle;
import fr.cynenex.scanmycar.model.VehicleRepository;
import fr.cynenex.scanmycar.model.lcdvrule.LcdvRule;
import fr.cynenex.scanmycar.plugin.VehicleDirection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Données sur le vehicule
 * Permet notament de déterminer la version du configurateur à utiliser
 * pour le type de véhicule si eléments précisés
 */
public class DataController {

    /**
     * Shared by getInstance; the constructor is public, so separately built instances keep their
     * own state.
     */
    private static DataController instance;

    private VehicleRepository repository;
    private LcdvRule lcdvRule;
    private LcdvRule lcdvPersonalizeRule;
    private UserVehicleRepository userVehicleRepository;

    public static DataController getInstance() {
        if (instance == null) {
            instance = new DataController();
        }
        return instance;
    }

    /**
     * Starts with empty objects, so the rule getters return non-null values before any rule file
     * is loaded.
     */
    public DataController() {
        repository = new VehicleRepository();
        lcdvRule = new LcdvRule();
        lcdvPersonalizeRule = new LcdvRule();
        userVehicleRepository = new UserVehicleRepository();
    }

    /**
     * The whole catalogue is replaced. If reading fails, the field is not assigned and the
     * previous catalogue stays.
     */
    public void loadRepository(File file) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        repository = mapper.readValue(file, VehicleRepository.class);
    }
    /**
     * The path is resolved under the parent of the app's files directory. Loading goes into this
     * instance.
     */
    private void loadRepositoryFromManifest() {

        // Both manifest paths are built from racine and resolved under the parent of the files
        // directory.
        String path = ScanMyCarManager.getInstance().racine + ManifestHelper.getManifest();
        File file = new File(ScanMyCarManager.getInstance().getContext().getApplicationContext().getFilesDir().getParentFile(), path);
        try {
            loadRepository(file);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A country manifest, when enabled and present, is loaded after the base one and replaces
        // it entirely rather than merging. Example: country "fr" reads racine +
        // "manifest_fr.json". A read failure is printed and the catalogue already loaded stays.
        if (ContextInjector.MANIFEST_COUNTRY_ENABLED) {
            String country = ScanMyCarManager.getInstance().getScanMyCarContext().getParameters().getCountry();
            if (country != null) {
                String pathCountry = ScanMyCarManager.getInstance().racine + "manifest_" + country + ".json";
                File fileCountry = new File(ScanMyCarManager.getInstance().getContext().getApplicationContext().getFilesDir().getParentFile(), pathCountry);
                if (fileCountry.exists()) {
                    try {
                        loadRepository(fileCountry);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    public void loadRepository(InputStream inputStream) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        repository = mapper.readValue(inputStream, VehicleRepository.class);

    }

    /**
     * A missing file leaves the current rules in place, while the InputStream overloads always
     * read and replace.
     */
    public void loadLcdvRules(File file) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        if (file.exists()) {
            lcdvRule = mapper.readValue(file, LcdvRule.class);
        }
    }
    public void loadLcdvPersonalizeRules(File file) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        if (file.exists()) {
            lcdvPersonalizeRule = mapper.readValue(file, LcdvRule.class);
        }
    }
    public void loadLcdvRules(InputStream inputStream) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        lcdvRule = mapper.readValue(inputStream, LcdvRule.class);
    }
    public void loadLcdvPersonalizeRules(InputStream inputStream) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        lcdvPersonalizeRule = mapper.readValue(inputStream, LcdvRule.class);
    }

    /**
     * The map is emptied first, so it ends up holding exactly this list; with duplicate uuids the
     * last vehicle wins.
     */
    public void addAllUserVehicles(List<UserVehicle> userVehicles) {
        userVehicleRepository.mapUserVehicles.clear();
        for (UserVehicle user : userVehicles) {
            userVehicleRepository.mapUserVehicles.put(user.uuid, user);
        }
    }

    /**
     * Matching ignores case. For each vehicle, idModelBO is tested before id, and the first
     * vehicle matching either one is returned; null when none matches or the catalogue has no
     * vehicles.
     */
    public Vehicle getVehicle(String idModel) {

        Vehicle vehicle = null;

        //Rechagement de la configuration
        loadRepositoryFromManifest();

        if (repository.vehicles != null) {
            for (Vehicle vehic : repository.vehicles) {
                if (vehic.idModelBO.toLowerCase().equals(idModel.toLowerCase())) {
                    vehicle = vehic;
                    break;
                } else if (vehic.id.toLowerCase().equals(idModel.toLowerCase())) {
                    vehicle = vehic;
                    break;
                }
            }
        }

        return vehicle;
    }

    public Edition getEdition(String idModel, String idEdition) {

        Vehicle vehicle = getVehicle(idModel);

        Edition edition = null;
        if (vehicle != null) {
            edition = vehicle.getEditionByIdEdition(idEdition);
        }
        return edition;
    }

    /**
     * Returns null when the model or edition is not found. A null direction or any direction other
     * than DAG or DAD uses the default data.
     */
    public String getUrlVehicle(String idModel, String idEdition, VehicleDirection direction) {
        String urlVehicle = null;
        Edition edition = getEdition(idModel, idEdition);

        if (edition != null) {

            DataEditionDirection editionDirection = edition.dataEdition.defaultData;

            if (direction == VehicleDirection.DAG)
                editionDirection = edition.dataEdition.leftData;
            else if (direction == VehicleDirection.DAD)
                editionDirection = edition.dataEdition.rightData;

            urlVehicle = editionDirection.src;
        }
        return urlVehicle;
    }
    public String getUrlConfigurationVehicle(String idModel, String idEdition, VehicleDirection direction) {
        String urlConfiguration = null;
        Edition edition = getEdition(idModel, idEdition);

        if (edition != null) {

            DataEditionDirection editionDirection = edition.dataEdition.defaultData;

            if (direction == VehicleDirection.DAG)
                editionDirection = edition.dataEdition.leftData;
            else if (direction == VehicleDirection.DAD)
                editionDirection = edition.dataEdition.rightData;

            // The configuration's zipFile is the value returned, not the src used by
            // getUrlVehicle.
            urlConfiguration = editionDirection.configuration.zipFile;
        }
        return urlConfiguration;
    }
    /**
     * Returns true only when the edition's date, parsed as yyyy-MM-dd HH:mm:ss in the default time
     * zone, is strictly after dbDate. A missing edition, missing date or parse error is caught and
     * printed, leaving false.
     */
    public boolean checkUpdateVehicle(String idModel, String idEdition, VehicleDirection direction, Date dbDate) {
        boolean result = false;
        Edition edition = getEdition(idModel, idEdition);
        try {
            DataEditionDirection editionDirection = edition.dataEdition.defaultData;
            if (direction == VehicleDirection.DAG)
                editionDirection = edition.dataEdition.leftData;
            else if (direction == VehicleDirection.DAD)
                editionDirection = edition.dataEdition.rightData;

            String dateEdition = editionDirection.date;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date edDate = sdf.parse(dateEdition);
            result = edDate.after(dbDate);

        } catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }
    public String getDateVehicle(String idModel, String idEdition, VehicleDirection direction) {
        String date = null;
        Edition edition = getEdition(idModel, idEdition);

        if (edition != null) {

            DataEditionDirection editionDirection = edition.dataEdition.defaultData;

            if (direction == VehicleDirection.DAG)
                editionDirection = edition.dataEdition.leftData;
            else if (direction == VehicleDirection.DAD)
                editionDirection = edition.dataEdition.rightData;

            date = editionDirection.date;
        }
        return date;
    }

    public LcdvRule getLcdvRule() {
        return lcdvRule;
    }
    public LcdvRule getLcdvPersonalizeRule() {
        return lcdvPersonalizeRule;
    }

    /**
     * Adds core, language, and either imagesx2 (retina) or imagesx1, then formats with at most one
     * fraction digit in the default locale. Example: "12.34" + "1.5" + "3" = 16.84, shown as
     * "16.8" in an English locale or "16,8" in a French one. "0" is returned when there is no
     * edition or no size data.
     */
    public String getVehicleSize(String idModel, String idEdition, VehicleDirection direction, boolean isRetina) {
        float totalSize = 0;

        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(1);

        String result = nf.format(totalSize);

        Edition edition = getEdition(idModel, idEdition);

        if (edition != null) {
            DataEditionDirection editionDirection = edition.dataEdition.defaultData;

            if (direction == VehicleDirection.DAG)
                editionDirection = edition.dataEdition.leftData;
            else if (direction == VehicleDirection.DAD)
                editionDirection = edition.dataEdition.rightData;

            if (editionDirection.sizeOfFiles != null) {
                totalSize += convertToFloat(editionDirection.sizeOfFiles.core);
                totalSize += convertToFloat(editionDirection.sizeOfFiles.language);

                if (isRetina)
                    totalSize += convertToFloat(editionDirection.sizeOfFiles.imagesx2);
                else
                    totalSize += convertToFloat(editionDirection.sizeOfFiles.imagesx1);

                result = nf.format(totalSize);
            }
        }
        return result;
    }

    /**
     * Uses the same formatting as getVehicleSize but counts only the language files, for example
     * "1.5" gives "1.5".
     */
    public String getVehicleLanguageSize(String idModel, String idEdition, VehicleDirection direction) {
        float totalSize = 0;

        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(1);

        String result = nf.format(totalSize);

        Edition edition = getEdition(idModel, idEdition);

        if (edition != null) {
            DataEditionDirection editionDirection = edition.dataEdition.defaultData;

            if (direction == VehicleDirection.DAG)
                editionDirection = edition.dataEdition.leftData;
            else if (direction == VehicleDirection.DAD)
                editionDirection = edition.dataEdition.rightData;

            if (editionDirection.sizeOfFiles != null) {
                totalSize += convertToFloat(editionDirection.sizeOfFiles.language);

                result = nf.format(totalSize);
            }
        }
        return result;
    }

    /**
     * A null size counts as zero; text that Float.parseFloat cannot read throws
     * NumberFormatException to the caller.
     */
    private float convertToFloat(String value) {
        float result = 0;
        if (value != null) {
            result = Float.parseFloat(value);
        }
        return result;
    }

    /**
     * Returns an empty list when the edition is not found; otherwise it returns the edition's own
     * languages list object.
     */
    public List<String> getAvailableLanguages(String idModel, String idEdition, VehicleDirection direction) {
        List<String> languages = new ArrayList<>();
        Edition edition = getEdition(idModel, idEdition);

        if (edition != null) {
            DataEditionDirection editionDirection = edition.dataEdition.defaultData;

            if (direction == VehicleDirection.DAG)
                editionDirection = edition.dataEdition.leftData;
            else if (direction == VehicleDirection.DAD)
                editionDirection = edition.dataEdition.rightData;
            languages = editionDirection.languages;
        }

        return languages;
    }
}

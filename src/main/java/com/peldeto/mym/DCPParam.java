package com.peldeto.mym;

import java.util.List;

/**
 * The "dcp" block of the app parameters (Parameters.extractDCP): the texts of the personal data
 * consent screen and its list of consent items, each with the values the user can pick.
 * dcpList stays null until Parameters finds a "data" array.
 */
public class DCPParam {

    private String labelLegal;
    private String labelLegalLink;
    private String labelIntro;
    private String labelTitle;
    private String labelLegalDetail1;
    private String labelLegalDetail2;
    private String labelOutro;
    private List<Item> dcpList;

    public void setLabelLegal(String labelLegal) {
        this.labelLegal = labelLegal;
    }

    public void setLabelLegalLink(String labelLegalLink) {
        this.labelLegalLink = labelLegalLink;
    }

    public void setLabelIntro(String labelIntro) {
        this.labelIntro = labelIntro;
    }

    public void setLabelTitle(String labelTitle) {
        this.labelTitle = labelTitle;
    }

    public void setLabelLegalDetail1(String labelLegalDetail1) {
        this.labelLegalDetail1 = labelLegalDetail1;
    }

    public void setLabelLegalDetail2(String labelLegalDetail2) {
        this.labelLegalDetail2 = labelLegalDetail2;
    }

    public void setLabelOutro(String labelOutro) {
        this.labelOutro = labelOutro;
    }

    public List<Item> getDcpList() {
        return dcpList;
    }

    public void setDcpList(List<Item> dcpList) {
        this.dcpList = dcpList;
    }

    /**
     * One consent item: its texts, its type, whether it is mandatory, when it shows, and its values.
     */
    public static class Item {
        private String id;
        private String label;
        private String labelLink;
        private String labelTitle;
        private String labelIntro;
        private String labelDetails;
        private String type;
        private boolean mandatory;
        private String displayCondition;
        private List<ItemValue> values;

        public void setId(String id) {
            this.id = id;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLabelLink(String labelLink) {
            this.labelLink = labelLink;
        }

        public void setLabelTitle(String labelTitle) {
            this.labelTitle = labelTitle;
        }

        public void setLabelIntro(String labelIntro) {
            this.labelIntro = labelIntro;
        }

        public void setLabelDetails(String labelDetails) {
            this.labelDetails = labelDetails;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        public void setDisplayCondition(String displayCondition) {
            this.displayCondition = displayCondition;
        }

        public List<ItemValue> getValues() {
            return values;
        }

        public void setValues(List<ItemValue> values) {
            this.values = values;
        }
    }

    /**
     * One value of an item: its label, whether it starts checked, and what checking it stands for.
     */
    public static class ItemValue {
        private String label;
        private boolean defaultState;
        private boolean checkedValue;
        private String checkedID;

        public void setLabel(String label) {
            this.label = label;
        }

        public void setDefaultState(boolean defaultState) {
            this.defaultState = defaultState;
        }

        public void setCheckedValue(boolean checkedValue) {
            this.checkedValue = checkedValue;
        }

        public void setCheckedID(String checkedID) {
            this.checkedID = checkedID;
        }
    }
}

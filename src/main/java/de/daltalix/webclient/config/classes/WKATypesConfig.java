/*
 * Holds the configured WKA types as a list of nested entries. Each entry is a plain bean with
 * getters and setters for its display, sizing and filtering values. Its two flags both read as
 * false when no value was set.
 */
package de.daltalix.webclient.config.classes;

import java.util.List;

public class WKATypesConfig {

    private List<WKATypeConfig> wkaTypes;

    public static class WKATypeConfig {

        private String id;
        private String name;

        /**
         * Primitive boolean, so it stays false when never set; the setter takes a Boolean and
         * unboxes it.
         */
        private boolean isLaneType;
        private List<String> placePrefix;
        /**
         * Boxed, so it is null when the configuration gives no default size; getDefaultSize
         * returns that null unchanged.
         */
        private Integer defaultSize;
        private String color;
        private List<String> sportArtIds;
        private List<String> disziplinTypen;
        /**
         * Boxed so an absent value can be told apart; getAllowParallel reports null as false.
         */
        private Boolean allowParallel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Under bean naming, this getter and setIsLaneType both map to the property isLaneType.
         */
        public boolean isIsLaneType() {
            return isLaneType;
        }

        public void setIsLaneType(Boolean isLaneType) {
            this.isLaneType = isLaneType;
        }

        public Integer getDefaultSize() {
            return defaultSize;
        }

        public void setDefaultSize(Integer defaultSize) {
            this.defaultSize = defaultSize;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public List<String> getSportArtIds() {
            return sportArtIds;
        }

        public void setSportArtIds(List<String> sportArtIds) {
            this.sportArtIds = sportArtIds;
        }

        public List<String> getDisziplinTypen() {
            return disziplinTypen;
        }

        public void setDisziplinTypen(List<String> disziplinTypen) {
            this.disziplinTypen = disziplinTypen;
        }

        public List<String> getPlacePrefix() {
            return this.placePrefix;
        }

        public void setPlacePrefix(List<String> placePrefix) {
            this.placePrefix = placePrefix;
        }

        public boolean getAllowParallel() {
            if (allowParallel == null) {
                return false;
            } else {
                return allowParallel;
            }
        }

        public void setAllowParallel(Boolean allowParallel) {
            this.allowParallel = allowParallel;
        }
    }

    public List<WKATypeConfig> getWkaTypes() {
        return wkaTypes;
    }

    public void setWkaTypes(List<WKATypeConfig> wkaTypes) {
        this.wkaTypes = wkaTypes;
    }
}

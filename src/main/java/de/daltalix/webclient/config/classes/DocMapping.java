/*
 * Describes a documentation entry by name and document type; the nested enum maps each type to its
 * file extension, and its one constant PDF maps to ".pdf".
 */
package de.daltalix.webclient.config.classes;

public class DocMapping {

    public enum DocTypeEnum {
        PDF(".pdf");

        private String fileEx;
        DocTypeEnum(String fileExtension) {
            this.fileEx = fileExtension;
        }

        public String getFileExtension() {
            return fileEx;
        }
    };

    private String docName;
    private DocTypeEnum docType;

    public String getDocName() {
        return docName;
    }

    public DocTypeEnum getDocType() {
        return docType;
    }
}

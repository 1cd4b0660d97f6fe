/*
 * JAXB binding for a single startRecommended flag, and XmlSeeAlso lets JAXB recognise the
 * DisciplineGroupInfoType subclass. The primitive field defaults to false and is always written.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisciplineGroupInfoDataType", propOrder = {
        "startRecommended"
})
@XmlSeeAlso({
        DisciplineGroupInfoType.class
})
public class DisciplineGroupInfoDataType {

    protected boolean startRecommended;


    public boolean isStartRecommended() {
        return startRecommended;
    }


    public void setStartRecommended(boolean value) {
        this.startRecommended = value;
    }

}

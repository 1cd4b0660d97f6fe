/*
 * REST transfer object that adds notice, warning and no-starter flags, club names, two contact
 * records, a region string, regions per geo level and a team index to the team data held by
 * TeamWithAlias. The constructor only passes the team and alias to the superclass, so every field
 * declared here is filled afterwards through the setters and addGeoRegion. The three flags start
 * false and the region map starts empty.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.webclient.businesslogic.classes.GeoRegion;
import de.daltalix.webclient.rest.portal.generated.model.GeoEbene;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * REST Klasse um zusätzlich zu den Mannschaftsdaten auch noch die Warnings und den geoRegion Wert mitzugeben
 *
 */
public class TeamWithWarningsType extends TeamWithAlias {

  
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private boolean hasNotice = false;
  
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private boolean hasWarning = false;
  
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private boolean hasNoStarters = false;
  
  /**
   * Marked required in the schema but stays null until setClubs is called.
   */
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private List<String> clubs;

  private PersonalContactData vl;
  
  private PersonalContactData betreuer;
  
  private String geoRegion;
  
  /**
   * Created with the object and never replaced, since it has no setter, so getGeoRegions returns
   * this same map each time.
   */
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private Map<GeoEbene,GeoRegion> geoRegions = new HashMap<>();
  
  /**
   * Boxed Integer, so it is null until setTeamIndex is called.
   */
  private Integer teamIndex;
  
public GeoEbene geoLayers;

  
  public TeamWithWarningsType(TeamType teamtype, String aliasName) {
    super(teamtype, aliasName);    
  }    
  
  public boolean isHasWarning() {
    return hasWarning;
  }


  public void setHasWarning(boolean hasWarning) {
    this.hasWarning = hasWarning;
  }


  public boolean isHasNoStarters() {
    return hasNoStarters;
  }


  public void setHasNoStarters(boolean hasNoStarters) {
    this.hasNoStarters = hasNoStarters;
  }


  public PersonalContactData getVl() {
    return vl;
  }


  public void setVl(PersonalContactData vl) {
    this.vl = vl;
  }


  public PersonalContactData getBetreuer() {
    return betreuer;
  }


  public void setBetreuer(PersonalContactData betreuer) {
    this.betreuer = betreuer;
  }


  public List<String> getClubs() {
    return clubs;
  }


  public void setClubs(List<String> clubs) {
    this.clubs = clubs;
  }


  public boolean isHasNotice() {
    return hasNotice;
  }


  public void setHasNotice(boolean hasNotice) {
    this.hasNotice = hasNotice;
  }
  
  

  public String getGeoRegion() {
    return geoRegion;
  }


  public void setGeoRegion(String geoRegion) {
    this.geoRegion = geoRegion;
  }

  public Map<GeoEbene, GeoRegion> getGeoRegions() {
    return geoRegions;
  }
  
  /**
   * Only way to fill the map; a second call with the same GeoEbene replaces the region stored
   * earlier.
   */
  public void addGeoRegion(GeoEbene geoLevel, GeoRegion geoRegion) {
    this.geoRegions.put(geoLevel, geoRegion);
  }

  public Integer getTeamIndex() {
    return teamIndex;
  }


  public void setTeamIndex(Integer teamIndex) {
    this.teamIndex = teamIndex;
  }
  

}

/*
 * Serves team certificates for one age class as a PDF or as semicolon-separated CSV, and blank
 * certificates for every team of a competition. It also returns the print hash on its own and
 * stores or clears the printed state per age class. getCertData is the shared core: inside a
 * transaction that is always rolled back, it reads competition and result data and builds one
 * Properties snapshot per certificate page, feeding each page into a digest. The PDF, CSV and hash
 * endpoints all call it, so the hash a client later sends to markPrinted matches the pages it was
 * given. A single mutable Properties object is reused from team to team and cloned for each page,
 * so each setter must overwrite or remove every team-specific key.
 */
package de.daltalix.webclient.rest.services;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.ClubShortType;
import de.daltalix.daltalix.junior.CompetitionManagementPortType;
import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.ResultValueType;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.daltalix.junior.UiInfoKey;
import de.daltalix.daltalix.junior.UiInfoKeyValuePair;
import de.daltalix.junior.tools.DateTool;
import de.daltalix.webclient.businesslogic.ParticipantWarningHelper;
import de.daltalix.webclient.businesslogic.classes.GeoRegion;
import de.daltalix.webclient.businesslogic.exceptions.TeamAssignmentWarningsValidationException;
import de.daltalix.webclient.documents.DocumentGenerator;
import de.daltalix.webclient.documents.PrintContext;
import de.daltalix.webclient.documents.PrintPage;
import de.daltalix.webclient.mappings.GeoEbene;
import de.daltalix.webclient.mappings.Sportart;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.ExceptionMapper;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.rest.services.classes.PrintHashes;
import de.daltalix.webclient.rest.services.classes.PrintState;
import de.daltalix.webclient.rest.services.common.CommonMethods;
import de.daltalix.webclient.rest.services.common.HashGeneration;
import de.daltalix.webclient.rest.services.data.CompetitionInfo;
import de.daltalix.webclient.rest.services.data.MetaData;
import de.daltalix.webclient.rest.services.data.results.DisciplineResult;
import de.daltalix.webclient.rest.services.data.results.ResultTable;
import de.daltalix.webclient.rest.services.data.results.TeamResultTable;
import de.daltalix.webclient.rest.services.data.results.TeamResultTableRow;
import de.daltalix.webclient.rest.services.helper.CsvHelper;
import de.daltalix.webclient.ws.client.WSClients;

import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;
import jakarta.ws.rs.core.StreamingOutput;
import jakarta.xml.ws.Holder;

import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;

import javax.xml.datatype.XMLGregorianCalendar;

import tools.jackson.databind.ObjectMapper;

@Path("/certificates")
public class Certificates {
	/**
	 * Property key for the team alias; setCertProperties removes it when a team has none, so an
	 * alias cannot carry over to the next team.
	 */
	private static final String TEAM_ALIAS = "mannschaftsalias";
	/**
	 * Flag stored as a Boolean: true on sample pages, false on real team pages.
	 */
	private static final String SAMPLE_CERT = "musterurkunde";
	/**
	 * Key holding a List of club names, not a String, so it is kept out of the CSV columns and
	 * only drives the Startgemeinschaft column.
	 */
	private static final String PROP_CLUBS = "schulen";
	/**
	 * UI-info key under which markCertPrinted stores the serialized print state per age class and
	 * markCertUnprinted clears it.
	 */
	public static final String UIINFO_PRINTED_CERT = "PRINTED_CERTIFICATE";
	/**
	 * Region label shown when the certificates span more than one region and a team has no region.
	 */
	public static final String DISPLAY_AUSSER_KONKURRENZ = "Außer Konkurrenz";
	private static final String PROP_WK_NAME = "wkName";
	private static final String PROP_FINAL_REGION = "finalregion";

	/**
	 * Both service clients are fetched once, when the resource instance is created.
	 */
	private DataRetrievalPortType dr = WSClients.getDataRetrievalService();
	private CompetitionManagementPortType cm = WSClients.getCompetitionManagementService();

	/**
	 * Shares its path with fetchCertificateData; JAX-RS chooses between them by the Accept header,
	 * application/pdf here and text/csv there.
	 */
	@GET
	@Path("/{ageClassId}/team")
	@Produces( "application/pdf" )
	@ApiResponses(value = {
			@ApiResponse(
					responseCode = "200",
					description = "Payload",
					content = @Content(mediaType = "application/pdf")),
			@ApiResponse(
					description = "Errors",
					content = @Content(mediaType = "application/json",
							schema = @Schema(implementation = ErrorMessage.class)))
	})
	public Response createCertificates(
			@PathParam("ageClassId") int ageClassId,
			@QueryParam("ignoreWarnings") Boolean ignoreWarnings) throws ApException {

		try {
			try {
				// Pages and hashes are built before any streaming starts, so a validation failure
				// can still become a 412 response instead of a broken PDF.
				final Map.Entry<PrintContext, PrintHashes> printContext = getCertData(ageClassId, ignoreWarnings);

				StreamingOutput stream = new StreamingOutput() {
					@Override
					public void write(OutputStream os) throws IOException, WebApplicationException {
						try {
								// The page list is already complete, so the lambda only renders
								// it: one iteration of the "teamcertificate" template per page
								// index.
								DocumentGenerator.printPDFStream(os, it -> {
											for (int pageIndex = 0; pageIndex < printContext.getKey().getPages().size(); pageIndex++) {
												it.iteration("teamcertificate", printContext.getKey(), pageIndex, 0);
											}
										});
						} catch (Exception e) {
							// Errors during streaming can no longer become a normal response, so
							// they are rethrown as a WebApplicationException.
							throw ExceptionMapper.toWebApplicationException(e);
						}

					}
				};

				// The PrintHashes are sent as JSON in a header next to the PDF, so the client can
				// pass them back to markPrinted.
				return Response.ok(stream)
						.header(HttpHeaders.CONTENT_TYPE, "application/pdf")
						.header("print-id-hashes", new ObjectMapper().writeValueAsString(printContext.getValue()))
						.build();
			} catch(TeamAssignmentWarningsValidationException e) {
				// Team-assignment warnings come back as a JSON body with status 412 Precondition
				// Failed; the client may retry with ignoreWarnings=true.
				return Response.status(412)
						.header(HttpHeaders.CONTENT_TYPE, MediaType.APPLICATION_JSON)
						.entity(e.getWarnings())
						.build();
			}
		} catch(Exception e) {
			// Every other failure is turned into an error response by the shared mapper.
			return ExceptionMapper.handleRestException(e);
		}
	}
	
	@GET
	@Path("/{ageClassId}/team")
	@Produces( "text/csv" )
	@ApiResponses(value = {
			@ApiResponse(
					responseCode = "200",
					description = "Payload",
					content = @Content(mediaType = "text/csv")),
			@ApiResponse(
					description = "Errors",
					content = @Content(mediaType = "application/json",
							schema = @Schema(implementation = ErrorMessage.class)))
	})
	public Response fetchCertificateData(
			@PathParam("ageClassId") int ageClassId,
			@QueryParam("ignoreWarnings") Boolean ignoreWarnings) throws ApException {
		try {
			Map.Entry<PrintContext, PrintHashes> printContext = null;
			try {
				printContext = getCertData(ageClassId, ignoreWarnings);

				List<PrintPage> items = printContext.getKey().getPages();
				StringBuffer output = new StringBuffer();
				// This is never empty: an empty result table still yields two sample pages, and
				// each ranked team yields at least one page.
				PrintPage firstItem = items.iterator().next();
				Set<String> allPropertyNames = new HashSet<>();
				for (PrintPage page : items) {
					// stringPropertyNames returns only entries whose key and value are both
					// Strings, so the Boolean and List values never become columns.
					allPropertyNames.addAll(page.getReplacements().stringPropertyNames());
				}
				List<String> propertyNames = new ArrayList<>(allPropertyNames);
				// Columns are sorted by name because the set has no order of its own, so every
				// export of the same data lists its columns the same way.
				Collections.sort(propertyNames);
				// Remove internal properties
				propertyNames.remove(SAMPLE_CERT);
				propertyNames.remove(PROP_CLUBS);
				Iterator<String> iterator = propertyNames.iterator();
				while (iterator.hasNext()) {
					String propertyName = iterator.next();
					// A header is the key with a capital first letter and the rest in lower case,
					// for example mannschaftsName becomes Mannschaftsname.
					output.append(propertyName.substring(0, 1).toUpperCase())
							.append(propertyName.substring(1).toLowerCase()).append(';');
				}
				// An extra header for the computed joint-team column.
				output.append("Startgemeinschaft").append(';');
				output.append("\r\n");
				for (PrintPage item : items) {
					iterator = propertyNames.iterator();
					while (iterator.hasNext()) {
						String propertyName = iterator.next();
						// Pages that lack a column get an empty cell, so every row has as many
						// cells as the header.
						output.append(item.getReplacements().getProperty(propertyName, "")).append(';');
					}
					Object schulen = item.getReplacements().get(PROP_CLUBS);
					// A team counts as a joint team only when its club list has at least two
					// names, for example a billing club plus one additional club.
					if (schulen instanceof List && ((List<? extends Object>) schulen).size() > 1) {
						output.append("Ja");
					} else {
						output.append("Nein");
					}
					output.append(';');
					output.append("\r\n");
				}

				StreamingOutput stream = new StreamingOutput() {
					@Override
					public void write(OutputStream os) throws IOException, WebApplicationException {
						try {
							// A UTF-8 byte order mark is written before the text, so spreadsheet
							// programs detect the encoding of umlauts.
							os.write(CsvHelper.BYTE_ORDER_MARK_UTF8);
							os.write(output.toString().getBytes(CsvHelper.CHARSET));
						} catch (Exception e) {
							throw ExceptionMapper.toWebApplicationException(e);
						}
					}
				};

				// The file name comes from the age-class name stored by getCertData; every page
				// carries the same value, so the first page is enough.
				String name = CommonMethods.replaceSpecialCharsForFileName("Urkundendaten_" + firstItem.getReplacements().getProperty(PROP_WK_NAME));
				// The Content-Type header set here is application/csv, while the method itself is
				// selected by text/csv.
				return Response.ok(stream).header(HttpHeaders.CONTENT_TYPE, "application/csv")
						.header("Content-Disposition", "attachment; filename=\"" + name + ".csv\"").build();
			} catch(TeamAssignmentWarningsValidationException e) {
				return Response.status(412)
						.header(HttpHeaders.CONTENT_TYPE, MediaType.APPLICATION_JSON)
						.entity(e.getWarnings())
						.build();
			}
		} catch(Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}
	
	/**
	 * Collects the properties shared by all certificates of a competition; the sport, final round,
	 * region and school year are added only when their metadata is present.
	 */
	private Properties generateCompProperties(CompetitionInfo competitionInfo) {
		Properties properties = new Properties();
		
		MetaData<String> meta = competitionInfo.getMeta("sportartId", String.class);
		if(meta != null) {
			// Turns the sport id from the UI info into a display name through the Sportart
			// mapping.
			properties.put("sportartName", Sportart.map(meta.getValue().toString()));
		}
				
		String finaleStr = GeoEbene.getRoundString(competitionInfo, true);
		if(finaleStr!=null) {
			properties.put("ebenenfinale", finaleStr);
		}
				
		meta = competitionInfo.getMeta("ebenenRegion", String.class);
		if(meta != null) {
			// This competition-wide region can later be overwritten per team in generateTeamCert
			// when there is more than one region.
			properties.put(PROP_FINAL_REGION, meta.getValue());
		}
				
		meta = competitionInfo.getMeta("saisonName", String.class);
		if(meta != null) {
			properties.put("schuljahrName", meta.getValue());
		}
				
		XMLGregorianCalendar compDate = competitionInfo.getCompetition().getDate();
		// The competition date must be set; it is printed as day.month.four-digit year.
		properties.put("datum", DateTool.formatDate(compDate.toGregorianCalendar().getTime(), DATE_FORMATTER));
		return properties;
	}

	/**
	 * Writes the per-team keys into the shared object, overwriting the previous team's values
	 * before the next clone.
	 */
	private void setCertProperties(Properties properties, String teamName, String teamIndex, String teamAlias, String clubName, String rank) {
		properties.put("mannschaftsName", teamName);
		properties.put("mannschaftsindex", teamIndex);
		if(teamAlias != null) {
			properties.put(TEAM_ALIAS, teamAlias);
		} else {
			properties.remove(TEAM_ALIAS);
		}
		properties.put("schulName", clubName);
		properties.put("platz", rank);
	}
	
	/**
	 * Adds two sample pages, numbered 1 and 2, with alternating school names; they are used when
	 * no real team data exists.
	 */
	private void createSampleCert(List<PrintPage> pages, Properties properties, boolean withPlaces) {
		properties.put(SAMPLE_CERT, true);
		for(int i=1; i<3; i++) {
			String schulName;
			if(i%2==0) {
				schulName = "Musterschule Musterstadt";
			} else {
				schulName = "Mustergrundschule Musterdorf";
			}
			properties.put(PROP_CLUBS, Collections.singletonList(schulName));
			// With places the ranks are 1 and 2; without them a non-breaking space keeps the field
			// present but blank.
			setCertProperties(properties, "Musterteam " + i, "1", "Die blauen Raser", schulName, withPlaces ? String.valueOf(i) : SPACE_CHAR);
			// Each page gets its own clone, because the same Properties object is changed again on
			// the next pass.
			pages.add(new PrintPage((Properties) properties.clone()));
		}
	}
	
	/**
	 * Adds one page per club of a team: the billing club, or the team name when there is none,
	 * plus every additional club. When a digest is given, it is updated after each page.
	 */
	private void generateTeamCert(List<PrintPage> pages, Properties properties, MessageDigest hash, TeamType team, AssignedResultType rank, boolean moreThanOneRegion, GeoRegion geoRegion) throws ApException {
		properties.put(SAMPLE_CERT, false);
				
		final String teamName = team.getName();
		List<String> schools = new ArrayList<>();
		properties.put(PROP_CLUBS, schools);
		ClubShortType billingClub = team.getBillingClub();
		final String schulName;
		if(billingClub != null) {
			schulName = billingClub.getName();
			schools.add(schulName);
		} else {
			// With no billing club the team name stands in as the school name, and the club list
			// holds only the additional clubs.
			schulName = teamName;
		}
		
		String teamIndex = null;
		String teamAlias = null;
		// Von den UI-Infos der Mannschaft interessieren nur Mannschaftsnummer und Alias.
		UiInfoKey teamKey = new UiInfoKey();
		teamKey.setAssotiatedId(team.getTeamId());
		// Only Team_Number and Team_Alias are read; when a key occurs more than once, its last
		// value wins.
		List<UiInfoKeyValuePair> teamUiInfos = dr.getUiInfos(Collections.singletonList(teamKey));
		for(UiInfoKeyValuePair uiInfo : teamUiInfos) {
			if("Team_Number".equals(uiInfo.getKey().getKey())) {
				teamIndex = uiInfo.getValue();
			} else if("Team_Alias".equals(uiInfo.getKey().getKey())) {
				teamAlias = uiInfo.getValue();
			}
		}
		if(teamIndex == null) {
			// Fallback: die letzten beiden Zeichen des Teamnamens dienen als Teamindex.
			int teamlen = teamName.length();
			// Example: a team named "Team 07" gets the index "07"; a one-character name gets "00".
			if(teamlen >= 2) {
				teamIndex = teamName.substring(teamlen - 2);
			} else {
				teamIndex = "00";
			}
		}
		
		// A team-specific region is written only when the results span more than one region;
		// otherwise the competition value from generateCompProperties stays.
		if(moreThanOneRegion) {
			if(geoRegion != null) {
				properties.put("finalregion", geoRegion.getDisplayName());				
			} else {
				properties.put(PROP_FINAL_REGION, DISPLAY_AUSSER_KONKURRENZ);
			}			
		}
		
		// No rank, as for blank certificates, prints a non-breaking space; otherwise the result is
		// rendered by ResultTable.
		setCertProperties(properties, teamName, teamIndex, teamAlias, schulName, rank == null ? SPACE_CHAR : ResultTable.renderResult(rank));

		List<String> additionalClubs = CommonMethods.getAdditionalClubs(dr, team.getTeamId());
		schools.addAll(additionalClubs);

		/* Wir wollen eine Urkunde pro beteiligter Schule;
			* jede Urkunde enthaelt jedoch den Namen der Startgemeinschaft. */
		for (String additionalSchool : additionalClubs) {
			// The page is cloned with the current school name before the name is switched. For
			// billing club A and additional clubs B and C this gives pages for A, B and C.
			pages.add(new PrintPage((Properties) properties.clone()));
			// The digest is updated with the properties exactly as just cloned, before schulName
			// changes; blank certificates pass no digest and skip this.
			if (hash != null) {
				HashGeneration.addPrintHash(properties, hash);
			}
			/* Fuer die naechste Urkunde wird die jeweils naechste
			 * beteiligte Schule als Schulname eingesetzt */
			properties.put("schulName", additionalSchool);
		}
		/* Zum Schluss die Urkunde mit dem zuletzt eingesetzten Schulnamen */
		pages.add(new PrintPage((Properties) properties.clone()));
		if (hash != null) {
			HashGeneration.addPrintHash(properties, hash);
		}
	}
	
	/**
	 * Returns the built pages and their hash. The age-class info, UI infos and result table are
	 * all read in one transaction that is always rolled back, so this method changes nothing.
	 */
	private Map.Entry<PrintContext, PrintHashes> getCertData(int ageClassId, Boolean ignoreWarnings) throws ApException, APJRestException, TeamAssignmentWarningsValidationException {
		Holder<AgeClassType> ageClass = new Holder<AgeClassType>();
		List<PrintPage> pages = new ArrayList<>();
		
		Holder<Boolean> moreThanOneRegion = new Holder<Boolean>();
		
		WSClients.startTransactionForCurrentThread(true);
		try {
			Holder<CompetitionType> competition = new Holder<>();
			// The Holders act as output parameters that the service call fills with the age class
			// and its competition.
			dr.getAgeClassInfo(ageClassId, null, null, ageClass, competition);
		
			UiInfoKey key = new UiInfoKey();
			key.setAssotiatedId(competition.value.getId());
			List<UiInfoKeyValuePair> uiInfos = dr.getUiInfos(Collections.singletonList(key));

			CompetitionInfo competitionInfo = new CompetitionInfo(competition.value, uiInfos);
			Properties properties = generateCompProperties(competitionInfo);
			
			// Warnings are checked unless ignoreWarnings is explicitly true; a null value counts
			// as false. sort also fills moreThanOneRegion for the region handling below.
			List<TeamResultTableRow> sortedTable = TeamResultTable.createTeamResultTable(dr, ageClassId, competition.value.getId(), ignoreWarnings == null || !ignoreWarnings)
					.sort("teamRank", competitionInfo.hasFilterPerRegion(), dr, moreThanOneRegion);
			
			// Set once here, so every page of this age class carries the age-class name used for
			// the CSV file name.
			properties.put(PROP_WK_NAME, ageClass.value.getName());
			// Urkunden gibt es nur fuer Mannschaften, deren Ergebnis eine Platzierung ist.
			for(Iterator<TeamResultTableRow> iterator=sortedTable.iterator(); iterator.hasNext();) {
				List<DisciplineResult> rank = iterator.next().getResultsWithDisplayName("teamRank");
				// Rows whose teamRank is not a RANK value are dropped, so only placed teams get
				// certificates.
				if(!ResultValueType.RANK.equals(rank.get(0).getResult().getType())) {
					iterator.remove();
				}
			}
		
			PrintHashes printHashes = new PrintHashes();

			Set<Integer> affectedTeamIds = new HashSet<>();
			if(sortedTable.isEmpty()) {
				// With no placed team the response shows two numbered sample pages; no hash is
				// recorded and no team is validated.
				createSampleCert(pages, properties, true);
			} else {
				// One digest covers all pages of the age class and is stored under the age-class
				// id.
				MessageDigest hash = HashGeneration.initHash();

				for(TeamResultTableRow row : sortedTable) {

					TeamType team = row.getAbstractAthlete().getTeam();
					affectedTeamIds.add(team.getTeamId());

					List<DisciplineResult> rankList = row.getResultsWithDisplayName("teamRank");
					AssignedResultType rank = null;
					if (rankList != null) {
						rank = rankList.get(0).getResult();
					}

					generateTeamCert(pages, properties, hash, team, rank, Boolean.TRUE.equals(moreThanOneRegion.value),
							row.getGeoRegion());
				}
				printHashes.addHash(ageClassId, HashGeneration.hashToString(hash));
			}

			// Runs after all pages are built; a TeamAssignmentWarningsValidationException here
			// reaches the callers' 412 handling.
			ParticipantWarningHelper.validateBeforeCreatingResults(dr, affectedTeamIds);
			PrintContext printContext = new PrintContext(pages);

			// The print date from the PrintContext is copied into the hashes, so markPrinted later
			// stores the same date the pages were printed with.
			printHashes.setPrintDate(printContext.getPrintDate());

			return Map.entry(printContext, printHashes);
		} finally {
			// Rolled back even on success, because this path only reads.
			WSClients.rollbackTransactionForCurrentThread();
		}
	}

	/**
	 * Erstellt Blanko-Urkunden ohne Ergebnis fuer alle Mannschaften eines Wettkampfs.
	 */
	@GET
	@Path("{competitionId}/blanc")
	@ApiResponses(value = {
			@ApiResponse(
					responseCode = "200",
					description = "Payload",
					content = @Content(mediaType = "application/pdf")),
			@ApiResponse(
					description = "Errors",
					content = @Content(mediaType = "application/json",
							schema = @Schema(implementation = ErrorMessage.class)))
	})
	public Response createBlancCertificates(@PathParam("competitionId") int competitionId) throws ApException {
		try {
			List<PrintPage> pages = new ArrayList<>();
			// A HashMap has no order, so sortedAgeClassIds keeps the age classes in the order the
			// teams first name them.
			final Map<Integer, List<TeamType>> ageClassTeams = new HashMap<>();
			List<Integer> sortedAgeClassIds = new ArrayList<>();

			WSClients.startTransactionForCurrentThread(true);
			try {
				CompetitionType competition = dr.getCompetitionInfo(competitionId);
				List<TeamType> teams = dr.getTeams(competitionId, null, null, null);
				for (TeamType team : teams) {
					int ageClassID = team.getAgeClass().getAgeClassId();
					List<TeamType> teamList = ageClassTeams.get(ageClassID);
					if (teamList == null) {
						teamList = new ArrayList<>();
						ageClassTeams.put(ageClassID, teamList);
						sortedAgeClassIds.add(ageClassID);
					}
					teamList.add(team);
				}

				UiInfoKey key = new UiInfoKey();
				key.setAssotiatedId(competitionId);
				List<UiInfoKeyValuePair> uiInfos = dr.getUiInfos(Collections.singletonList(key));

				CompetitionInfo competitionInfo = new CompetitionInfo(competition, uiInfos);
				Properties properties = generateCompProperties(competitionInfo);
				// Marks the whole output as blank certificates; this Boolean is not part of the
				// CSV, which this endpoint does not produce anyway.
				properties.put("blankoUrkunde", true);

				if (ageClassTeams.isEmpty()) {
					// With no teams, two sample pages without places are returned.
					createSampleCert(pages, properties, false);
				} else {
					Holder<Boolean> moreThanOneRegion = new Holder<Boolean>();
					// Only with a per-region filter is the club-to-region map built, and then just
					// to fill moreThanOneRegion; the returned map is not used here.
					if (competitionInfo.hasFilterPerRegion()) {
						List<ClubShortType> clubs = new ArrayList<>();
						for (Integer ageClassId : sortedAgeClassIds) {
							for (TeamType team : ageClassTeams.get(ageClassId)) {
								ClubShortType billingClub = team.getBillingClub();
								if (billingClub != null) {
									clubs.add(billingClub);
								}
							}
						}
						CommonMethods.generateClubGeoRegionMap(dr, clubs, moreThanOneRegion);
					} else {
						moreThanOneRegion.value = false;
					}

					// Urkunden erzeugen
					for (Integer ageClassId : sortedAgeClassIds) {
						// Teams are visited age class by age class, and within each class in the
						// order the service returned them.
						for (TeamType team : ageClassTeams.get(ageClassId)) {

							AgeClassType ageClass = team.getAgeClass();
							// Overwritten per team because the shared properties are reused across
							// age classes.
							properties.put(PROP_WK_NAME, ageClass.getName());

							ClubShortType billingClub = team.getBillingClub();
							GeoRegion geoRegion = null;
							final boolean isMoreThanOneRegion = Boolean.TRUE.equals(moreThanOneRegion.value);
							// A team's region is read from its billing club's geoRegion UI info;
							// without a billing club it stays null and is printed as out of
							// competition.
							if (isMoreThanOneRegion && billingClub != null) {
								geoRegion = GeoRegion
										.parseFromUIInfo(dr.getUiInfo("geoRegion", billingClub.getClubId()));
							}
							// With no digest and no rank, no hashes are produced and the rank
							// field stays blank.
							generateTeamCert(pages, properties, null, team, null, isMoreThanOneRegion, geoRegion);
						}
					}
				}

				// All pages are built before the transaction is rolled back in the finally block,
				// so streaming needs no database access.
				final PrintContext printContext = new PrintContext(pages);

				StreamingOutput stream = new StreamingOutput() {
					@Override
					public void write(OutputStream os) throws IOException, WebApplicationException {
						try {
							DocumentGenerator.printPDFStream(os, it -> {
								for (int pageIndex = 0; pageIndex < printContext.getPages().size(); pageIndex++) {
									it.iteration("teamcertificate", printContext, pageIndex, 0);
								}
							});
						} catch (Exception e) {
							throw ExceptionMapper.toWebApplicationException(e);
						}

					}
				};
				return Response.ok(stream).header(HttpHeaders.CONTENT_TYPE, "application/pdf").build();
			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	@GET
	@Path("/{ageClassId}/team/printhashes")
	@ApiResponses(value = {
			@ApiResponse(
					responseCode = "200",
					description = "Payload",
					content = @Content(mediaType = "application/json",
							schema = @Schema(implementation = PrintHashes.class))),
			@ApiResponse(
					description = "Errors",
					content = @Content(mediaType = "application/json",
							schema = @Schema(implementation = ErrorMessage.class)))
	})
	public Response getTeamCertificatePrintHash(@PathParam("ageClassId") int ageClassId) throws ApException {

		try {
			// Builds the same pages as the PDF endpoint but with warnings ignored, so the hash can
			// be fetched even when warnings would block the PDF.
			Map.Entry<PrintContext, PrintHashes> printContext = getCertData(ageClassId, true);
			return Response.ok(printContext.getValue()).build();
		} catch(Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	@PUT
	@Path("/markPrinted")
	@Consumes(MediaType.APPLICATION_JSON)
	@ApiResponses(value = {
			@ApiResponse(
					responseCode = "204",
					description = "No payload"),
			@ApiResponse(
					description = "Errors",
					content = @Content(mediaType = "application/json",
							schema = @Schema(implementation = ErrorMessage.class)))
	})
	public Response markCertPrinted(PrintHashes printHashes) {

		try {
			// A writing transaction: committed only after all age classes are stored, and rolled
			// back as a whole when any write fails.
			WSClients.startTransactionForCurrentThread(false);
			try {
				for(Map.Entry<Integer, String> hashItem : printHashes.getIdHashMap().entrySet()) {
					// For each age-class id, the print date and its hash are stored together as
					// the serialized print state.
					cm.setUiInfo(UIINFO_PRINTED_CERT,
							new PrintState(printHashes.getPrintDate(), hashItem.getValue()).serialize(),
							hashItem.getKey(), false);
				}
				WSClients.commitTransactionForCurrentThread();
				return Response.status(Status.NO_CONTENT).build();
			} catch(Exception e) {
				// The rollback runs before rethrowing, so the outer handler sees the original
				// error and no partial writes remain.
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
		} catch(Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	@PUT
	@Path("/markUnprinted")
	@Consumes(MediaType.APPLICATION_JSON)
	@ApiResponses(value = {
			@ApiResponse(
					responseCode = "204",
					description = "No payload"),
			@ApiResponse(
					description = "Errors",
					content = @Content(mediaType = "application/json",
							schema = @Schema(implementation = ErrorMessage.class)))
	})
	public Response markCertUnprinted(List<Integer> ageClassIds) {

		try {
			WSClients.startTransactionForCurrentThread(false);
			try {
				for(Integer id: ageClassIds) {
					// A null value clears the printed state of each given age class.
					cm.setUiInfo(UIINFO_PRINTED_CERT, null, id, false);
				}
				WSClients.commitTransactionForCurrentThread();
				return Response.status(Status.NO_CONTENT).build();
			} catch(Exception e) {
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
		} catch(Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	/**
	 * Format for the certificate date: two-digit day and month, four-digit year.
	 */
	private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("dd.MM.yyyy");
	/**
	 * A non-breaking space, used where a field must be present but print blank.
	 */
	private static final String SPACE_CHAR = "\u00A0";
}

/*
 * Builds the portal export for one age class. It ranks teams from a team result table and turns
 * each ranked team that has an external id into a team result holding its placing or a
 * disqualified flag, plus a formatted performance. Every other team of the age class with an
 * external id is added as disqualified. The finished upload object is hashed, and the hash is
 * compared with the value stored under PORTAL_UPLOAD_STATUS_UIINFO_KEY to tell whether this exact
 * data is already recorded as uploaded. Team assignment warnings are attached to the result
 * instead of aborting it.
 */
package de.daltalix.webclient.businesslogic;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.ResultValueType;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.junior.businessobjects.ResultUnit;
import de.daltalix.webclient.businesslogic.exceptions.TeamAssignmentWarningsValidationException;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;
import de.daltalix.webclient.rest.exceptions.ResultProviderContext;
import de.daltalix.webclient.rest.portal.generated.model.Ergebnisse;
import de.daltalix.webclient.rest.portal.generated.model.Mannschaftsergebnis;
import de.daltalix.webclient.rest.portal.generated.model.UploadStatus;
import de.daltalix.webclient.rest.portal.generated.model.WettkampfErgebnis;
import de.daltalix.webclient.rest.services.data.CompetitionInfo;
import de.daltalix.webclient.rest.services.data.results.DisciplineResult;
import de.daltalix.webclient.rest.services.data.results.TeamResultTable;
import de.daltalix.webclient.rest.services.data.results.TeamResultTableRow;

import jakarta.xml.ws.Holder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tools.jackson.core.JacksonException;
import tools.jackson.databind.ObjectMapper;

public class ResultExportLogic {

	/**
	 * UI info key whose stored value is compared with the freshly computed hash. Equal values mean
	 * the current data matches what is recorded as uploaded.
	 */
	public static final String PORTAL_UPLOAD_STATUS_UIINFO_KEY = "PORTAL_UPLOAD_HASH";

	/**
	 * Its JSON output is the input of the hash. Any change to what it serializes can change the
	 * hashes and turn earlier uploads into UPLOAD_OUTDATED.
	 */
	private static final ObjectMapper objectMapper = new ObjectMapper();

	public static WettkampfErgebnis generateExportForAgeClass(DataRetrievalPortType dr, AgeClassType ageClass, CompetitionInfo competitionInfo) throws JacksonException, NoSuchAlgorithmException, ApException, APJRestException {
		int competitionId = competitionInfo.getCompetition().getId();
		WettkampfErgebnis wkResult = new WettkampfErgebnis();
		wkResult.setId(CompetitionImportLogic.parseJTFOId(ageClass.getExternalCompetitionSystemId()));
		wkResult.setInternalId(ageClass.getAgeClassId());
		wkResult.setName(ageClass.getName());
		wkResult.setWarningResultProviderIds(new ArrayList<>());
		TeamResultTable teamResultTable = null;
		// The table is first built with the flag set to true. If that fails with
		// RESULT_TABLE_WARNINGS, the table is rebuilt with false and the result provider ids from
		// the error are kept as warnings. Any other error propagates.
		try {
			teamResultTable = TeamResultTable.createTeamResultTable(dr, ageClass.getAgeClassId(), competitionId, true);
		} catch (APJRestException e) {
			if (KnownWebClientExceptions.RESULT_TABLE_WARNINGS.getId().toString().equals(e.getErrorId())) {
				teamResultTable = TeamResultTable.createTeamResultTable(dr, ageClass.getAgeClassId(), competitionId, false);
				wkResult.setWarningResultProviderIds(((ResultProviderContext)e.getErrorContext()).getResultProviderIds());
			} else {
				throw e;
			}
		}
		// An empty ranking yields null, so an age class without rows produces no export.
		List<TeamResultTableRow> sortedTable = teamResultTable.sort("teamRank", competitionInfo.hasFilterPerRegion(), dr, new Holder<Boolean>());
		if (sortedTable.isEmpty()) {
			return null;
		}
		Ergebnisse uploadObject = new Ergebnisse();
		uploadObject.setErgebnisse(new ArrayList<>());
		// Holds all teams of the age class, keyed by id. Each team found in the ranking is removed
		// below, so the teams left over have no row and are exported as disqualified.
		Map<Integer, TeamType> unusedTeamIds = new HashMap<>();
		dr.getTeams(null, ageClass.getAgeClassId(), null, null).stream().forEach(team -> unusedTeamIds.put(team.getTeamId(), team));
		try {
			// A failed validation does not stop the export: the remaining warnings are attached to
			// the result as team assignment errors.
			ParticipantWarningHelper.validateBeforeCreatingResults(dr, unusedTeamIds.keySet());
		} catch (TeamAssignmentWarningsValidationException e) {
			wkResult.setTeamAssignmentErrors(new ArrayList<>(e.getWarnings()));
		}
		for (TeamResultTableRow resultRow : sortedTable) {
			TeamType team = resultRow.getAbstractAthlete().getTeam();
			unusedTeamIds.remove(team.getTeamId());
			Mannschaftsergebnis result = generateMannschaftsResult(team);
			if (result == null) {
				// no JT/FO id assigned for this team
				continue;
			}
			List<DisciplineResult> teamRank = resultRow.getResultsWithDisplayName("teamRank");
			// Only the first teamRank entry is read. When it is missing or not of type RANK, the
			// team is marked disqualified and gets no placing.
			if (teamRank == null || !ResultValueType.RANK.equals(teamRank.get(0).getResult().getType())) {
				result.setDisqualifiziert(true);
			} else {
				result.setPlatzierung(teamRank.get(0).getResult().getRank());
				result.setDisqualifiziert(false);
			}
			List<DisciplineResult> teamResultList = resultRow.getResultsWithDisplayName("teamResult");
			if (teamResultList != null) {
				AssignedResultType teamResult = teamResultList.get(0).getResult();
				switch (teamResult.getType()) {
				case DISTANCE:
					// Locale.ROOT keeps a dot as the decimal separator. With the half-decimal unit
					// pattern, 12.5 m becomes "12.50"; otherwise "%.0f" rounds half up, so 12.5
					// becomes "13".
					if (ResultUnit.UNIT_PATTERN_HALF_DECIMAL_POINTS.equals(teamResultTable.getResultTableType("teamResult").getResultUnitPattern())) {
						result.setMannschaftsleistung(String.format(Locale.ROOT, "%.2f", teamResult.getDistanceInMeter()));
					} else {
						result.setMannschaftsleistung(String.format(Locale.ROOT, "%.0f", teamResult.getDistanceInMeter()));
					}
					break;
				case TIME:
					// Times keep two decimals, so 63.456 s becomes "63.46". Other result types
					// leave the performance unset.
					result.setMannschaftsleistung(String.format(Locale.ROOT, "%.2f", teamResult.getTimeInSeconds()));
					break;
				default:
					// no team result parsable :)
					break;
				}
			}
			uploadObject.getErgebnisse().add(result);
		}
		// Teams of the age class that never appeared in the ranking are still exported, flagged
		// disqualified and without a placing.
		for (TeamType unusedteam : unusedTeamIds.values()) {
			Mannschaftsergebnis result = generateMannschaftsResult(unusedteam);
			if (result == null) {
				// no JT/FO id assigned for this team
				continue;
			}
			result.setDisqualifiziert(true);
			uploadObject.getErgebnisse().add(result);
		}
		wkResult.setUploadObject(uploadObject);
		String hash = generateHashForObject(uploadObject);
		wkResult.setHashvalue(hash);
		String uploadStatusUiInfo = dr.getUiInfo(PORTAL_UPLOAD_STATUS_UIINFO_KEY, ageClass.getAgeClassId());
		UploadStatus uploadStatus = UploadStatus.NOT_UPLOADED_YET;
		// A missing or empty stored hash means NOT_UPLOADED_YET. A stored hash equal to the new
		// one means UPLOAD_COMPLETE, and any other value means UPLOAD_OUTDATED.
		if (uploadStatusUiInfo != null && !"".equals(uploadStatusUiInfo)) {
			if (uploadStatusUiInfo.equals(hash)) {
				uploadStatus = UploadStatus.UPLOAD_COMPLETE;
			} else {
				uploadStatus = UploadStatus.UPLOAD_OUTDATED;
			}
		}
		wkResult.setUploadStatus(uploadStatus);
		return wkResult;
	}

	/**
	 * Returns null for a team without an external competition system id, and callers skip that
	 * team. Otherwise it returns a result carrying only the parsed team id.
	 */
	private static Mannschaftsergebnis generateMannschaftsResult(TeamType team) throws APJRestException {
		String externalCompetitionSystemId = team.getExternalCompetitionSystemId();
		if (externalCompetitionSystemId == null) {
			// no jt fo assigned to this team
			return null;
		}
		Mannschaftsergebnis result = new Mannschaftsergebnis();
		result.setMannschaftsId(CompetitionImportLogic.parseJTFOId(externalCompetitionSystemId));
		return result;
	}

	/**
	 * Computes SHA-256 over the UTF-8 JSON of the object and Base64-encodes it, giving a
	 * 44-character string. Identical serialized content always gives the same value.
	 */
	private static String generateHashForObject(Object uploadObject) throws JacksonException, NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		byte[] hash = digest.digest(objectMapper.writeValueAsString(uploadObject).getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(hash);
	}
}

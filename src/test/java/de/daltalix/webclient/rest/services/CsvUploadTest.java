package de.daltalix.webclient.rest.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.daltalix.daltalix.junior.AthleteInfoDataType;
import de.daltalix.daltalix.junior.AthleteNameType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.GenderType;
import de.daltalix.daltalix.junior.SquadInfoDataType;
import de.daltalix.daltalix.junior.SquadType;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.junior.TestCompetition;
import de.daltalix.webclient.rest.exceptions.CSVImportErrors;
import de.daltalix.webclient.rest.exceptions.ExceptionMapper;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;
import de.daltalix.webclient.rest.exceptions.LineError;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;

import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.StreamingOutput;
import jakarta.xml.ws.Holder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * CSV uploads and downloads of the web client (PUT /competitions/{id}/bibs, PUT and GET
 * /competitions/{id}/participants[/fileimport]), called as Jersey calls the resources.
 */
class CsvUploadTest {

	private static final String BOM = "\uFEFF";

	private static InputStream csv(String content) {
		return new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
	}

	/** athlete id -> bibs, as stored */
	private static Map<Integer, List<Integer>> bibs(int compId) throws Exception {
		Map<Integer, List<Integer>> bibs = new TreeMap<>();
		for (AthleteType a : TestCompetition.DR.getAthletes(compId, null, null, null, null, null, null))
			bibs.put(a.getAthleteId(), a.getBib());
		return bibs;
	}

	private static Response uploadBibs(int compId, Boolean skipLinesWithError, String content) {
		return new Bibs().uploadBibs(compId, skipLinesWithError, null, null, null, csv(content));
	}

	private static Response importParticipants(int compId, String content) {
		return new Participants().importParticipants(compId, null, null, null, null, null, null, csv(content));
	}

	/** GET participants: the CSV as downloaded, BOM included */
	private static String download(int compId) throws Exception {
		Response response = new Participants().downloadParticipantList(compId, null);
		assertEquals(200, response.getStatus(), String.valueOf(response.getEntity()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		((StreamingOutput) response.getEntity()).write(out);
		return out.toString(StandardCharsets.UTF_8);
	}

	/** the download without the ID column (the ids change when athletes are imported anew) */
	private static String withoutIds(String csv) {
		return csv.replaceAll("(?m)^(\uFEFF?)[^;]*;", "$1");
	}

	private static void assertError(KnownWebClientExceptions expected, Response response, String... parameters) {
		assertEquals(expected.getHttpStatusCode(), response.getStatus());
		ErrorMessage error = (ErrorMessage) response.getEntity();
		assertEquals(expected.getId().toString(), error.getErrorId(), String.valueOf(error.getMessages()));
		assertEquals(List.of(parameters), error.getParameters());
	}

	private static void assertLineError(KnownWebClientExceptions expected, int lineNo, String column, String cell,
			String fullLine, LineError error) {
		assertEquals(expected.getFormattedMsg(ExceptionMapper.DEFAULT_LANGUAGE), error.getErrorMessage());
		assertEquals(lineNo, error.getLineNo());
		assertEquals(column, error.getColumnName());
		assertEquals(cell, error.getCellContent());
		assertEquals(fullLine, error.getFullLine());
	}

	/**
	 * A bib upload (BOM, CRLF, quoted cells) with an unknown id and a blank bib: without skipLinesWithError it reports
	 * both lines and changes nothing; with it, it assigns the bibs of the valid lines and removes all others.
	 */
	@Test
	void bibUploadAssignsBibsAndReportsLineErrors() throws Exception {
		TestCompetition tc = new TestCompetition("CsvBibs");
		int id0 = tc.athletes.get(0).getBarcode(), id1 = tc.athletes.get(1).getBarcode(), id2 = tc.athletes.get(2).getBarcode();
		String content = BOM + "ID;Startnummer\r\n" + id0 + ";11\r\n999999;13\r\n\"" + id1 + "\";\"12\"\r\n" + id2 + ";\r\n";
		Map<Integer, List<Integer>> before = bibs(tc.id());

		Response rejected = uploadBibs(tc.id(), null, content);
		assertEquals(400, rejected.getStatus(), String.valueOf(rejected.getEntity()));
		CSVImportErrors errors = (CSVImportErrors) rejected.getEntity();
		assertEquals(4, errors.getLinesOverall());
		assertEquals(2, errors.getLinesOk());
		assertEquals(2, errors.getLineErrors().size());
		assertLineError(KnownWebClientExceptions.ATHLETE_NOT_FOUND_FOR_ID, 3, "ID", "999999", "999999;13",
				errors.getLineErrors().get(0));
		assertLineError(KnownWebClientExceptions.EMPTY_REQUIRED_FIELD, 5, "Startnummer", null, id2 + ";",
				errors.getLineErrors().get(1));
		assertEquals(before, bibs(tc.id()));

		Response accepted = uploadBibs(tc.id(), true, content);
		assertEquals(204, accepted.getStatus(), String.valueOf(accepted.getEntity()));
		Map<Integer, List<Integer>> after = bibs(tc.id());
		assertEquals(List.of(11), after.get(tc.athleteId(0)));
		assertEquals(List.of(12), after.get(tc.athleteId(1)));
		assertEquals(List.of(), after.get(tc.athleteId(2)));
		assertEquals(List.of(), after.get(tc.athleteId(3)));
	}

	/**
	 * An empty upload and one without a mandatory column answer with their known errors and leave the bibs as they
	 * were (the upload removes all bibs before it reads the file).
	 */
	@Test
	void malformedBibUploadsAnswerKnownErrors() throws Exception {
		TestCompetition tc = new TestCompetition("CsvEmpty");
		Map<Integer, List<Integer>> before = bibs(tc.id());

		assertError(KnownWebClientExceptions.EMPTY_FILE, uploadBibs(tc.id(), null, ""));
		assertError(KnownWebClientExceptions.EMPTY_FILE, uploadBibs(tc.id(), true, BOM + "\r\n;\r\n"));
		assertError(KnownWebClientExceptions.MANDATORY_HEADER_NOT_FOUND,
				uploadBibs(tc.id(), true, "ID;Nummer\r\n" + tc.athletes.get(0).getBarcode() + ";5\r\n"), "Startnummer");
		assertEquals(before, bibs(tc.id()));
	}

	/**
	 * The participants download imported again gives the same download: teams, names (with quote and separator),
	 * genders, years and bibs; importing it once more replaces the imported athletes instead of adding them, and a
	 * failed import leaves them in place.
	 */
	@Test
	void participantsExportImportRoundTrip() throws Exception {
		TestCompetition tc = new TestCompetition("CsvParticipants");
		AthleteInfoDataType info = new AthleteInfoDataType();
		AthleteNameType name = new AthleteNameType();
		name.setGivenName("Anna \"Nan\"");
		name.setSurName("Ober; Unter");
		info.setName(name);
		info.setGender(GenderType.FEMALE);
		info.setYearOfBirth(2013);
		info.getBib().add(5);
		TestCompetition.DA.addAthlete(info, tc.teams.get(1).getTeamId(), tc.id(), false, tc.clubs.get(1).getClubId());

		String exported = download(tc.id());
		assertTrue(exported.startsWith(BOM + "ID;Startnummer;"), exported);
		assertEquals(6, exported.split("\r\n").length, exported);
		assertTrue(exported.contains(";\"Anna \"\"Nan\"\"\";\"Ober; Unter\";2013;weiblich;U12;Team 2;"), exported);
		for (AthleteType a : TestCompetition.DR.getAthletes(tc.id(), null, null, null, null, null, null))
			TestCompetition.CM.removeAthlete(a.getAthleteId(), true, true);

		Response imported = importParticipants(tc.id(), exported);
		assertEquals(204, imported.getStatus(), String.valueOf(imported.getEntity()));
		String reexported = download(tc.id());
		assertEquals(withoutIds(exported), withoutIds(reexported));

		imported = importParticipants(tc.id(), reexported);
		assertEquals(204, imported.getStatus(), String.valueOf(imported.getEntity()));
		assertEquals(withoutIds(exported), withoutIds(download(tc.id())));

		assertError(KnownWebClientExceptions.MANDATORY_HEADER_NOT_FOUND,
				importParticipants(tc.id(), reexported.replace(";Jahrgang;", ";Geburtsjahr;")), "Jahrgang");
		assertEquals(withoutIds(exported), withoutIds(download(tc.id())));

		// an athlete without given name beside one of the same surname and team is listed too
		name.setGivenName(null);
		info.getBib().clear();
		TestCompetition.DA.addAthlete(info, tc.teams.get(1).getTeamId(), tc.id(), false, tc.clubs.get(1).getClubId());
		assertEquals(7, download(tc.id()).split("\r\n").length);
	}

	/** two lines put two teams into one squad (named by its order index): the squad holds both */
	@Test
	void participantsImportPutsSeveralTeamsIntoOneSquad() throws Exception {
		TestCompetition tc = new TestCompetition("CsvSquad");
		SquadInfoDataType squad = new SquadInfoDataType();
		squad.setOrderIndex(1);
		int squadId = TestCompetition.DA.addSquad(tc.id(), squad, tc.ageClass.getAgeClassId(), List.of(), false, false).getSquadId();

		Response imported = importParticipants(tc.id(), "Wettkampf;Mannschaft;Vorname;Nachname;Jahrgang;Geschlecht;Riege\r\n"
				+ "U12;Team 1;Eva;Eins;2014;w;1\r\nU12;Team 2;Max;Zwei;2014;m;1\r\n");
		assertEquals(204, imported.getStatus(), String.valueOf(imported.getEntity()));
		Holder<List<SquadType>> squads = new Holder<>();
		TestCompetition.DR.getSquads(tc.id(), null, null, squads, new Holder<>());
		assertEquals(Set.of(tc.teams.get(0).getTeamId(), tc.teams.get(1).getTeamId()), squads.value.stream()
				.filter(s -> s.getSquadId() == squadId).flatMap(s -> s.getAssignedTeams().stream()).map(TeamType::getTeamId)
				.collect(Collectors.toSet()));
	}
}

/*
 * Builds one competition with four timed results once. The result-list tests then render
 * certificates, a heat list and result lists through the REST services and check the text
 * extracted from each PDF. Rankings come from aggregators attached to the discipline and the age
 * class by special result mappings. The test with a missing result builds its own competition, so
 * the shared fixture is never changed.
 */
package de.daltalix.webclient.documents;

import static de.daltalix.junior.TestCompetition.CM;
import static de.daltalix.junior.TestCompetition.DS;
import static de.daltalix.junior.TestCompetition.aggregate;
import static de.daltalix.junior.TestCompetition.time;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.daltalix.junior.TestCompetition;
import de.daltalix.webclient.businesslogic.CompetitionImportLogic;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.rest.services.Certificates;
import de.daltalix.webclient.rest.services.Disciplines;
import de.daltalix.webclient.rest.services.Results;
import de.daltalix.webclient.rest.services.classes.ScheduleHeatList;
import de.daltalix.webclient.rest.services.data.results.SpecialResultMapping;

import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.StreamingOutput;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tools.jackson.databind.ObjectMapper;

/**
 * The printed documents of a competition with results, read back as PDF text (fixture: team 1 = athletes 0, 1 of
 * club 1; team 2 = athletes 2, 3 of club 2). As after the portal import, the discipline carries its result type and
 * the age class and the discipline name their ranking aggregators by special result mappings in their UI infos.
 */
class ResultDocumentsTest {

	/** TemplateAggregatorStore ids */
	private static final int TO_TEAM = 101, TO_RANK = 103, SUM_ROW = 104;

	/**
	 * Set once in competitionWithResults and only read by the tests.
	 */
	private static TestCompetition c;
	private static int disc;
	private static int scheduleItem;

	@BeforeAll
	static void competitionWithResults() throws Exception {
		c = new TestCompetition("Documents");
		// All four athletes start in the one timed discipline.
		disc = timedDiscipline(c);
		c.assignToDiscipline(disc, 0, 1, 2, 3);
		scheduleItem = c.schedule(disc);
		// heats as the web client's distribution makes them before the lists are printed
		DS.autoDistributeDisciplineList(List.of(scheduleItem), false);
		// The discipline ranking ranks the athletes' times with the rank aggregator, shown first.
		mapResult(disc, "disciplineRanking", "Platz", false, aggregate(TO_RANK, disc), 1);
		// The team aggregate of the discipline summed per team: 19.3 s for team 1 and 19.5 s for
		// team 2.
		int teamTime = aggregate(SUM_ROW, aggregate(TO_TEAM, disc, "2"));
		int ageClass = c.ageClass.getAgeClassId();
		mapResult(ageClass, "teamResult", "Zeit", true, teamTime, 1);
		// The team rank ranks the team time and comes second, after the team result.
		mapResult(ageClass, "teamRank", "Platz", true, aggregate(TO_RANK, teamTime), 2);
		// team 1: 9.5 + 9.8 = 19.3 s, team 2: 9.1 + 10.4 = 19.5 s
		double[] times = { 9.5, 9.8, 9.1, 10.4 };
		// Athlete a gets times[a], so athlete 2, at 9.1 s, is fastest.
		for (int a = 0; a < times.length; a++)
			c.setResult(disc, a, time(times[a]));
	}

	private static int timedDiscipline(TestCompetition c) throws Exception {
		int id = c.addDiscipline("50m", true).getDisciplineId();
		// Marks the discipline's result type as Time, as the portal import does.
		CM.setUiInfo(CompetitionImportLogic.UI_INFO_DISCIPLINE_RESULT_TYPE, "Time", id, false);
		return id;
	}

	private static void mapResult(int associatedId, String id, String displayName, boolean team, int aggregatorId, int order) throws Exception {
		// The id map sends the aggregator id to itself, so the mapping refers to the aggregator as
		// stored.
		CM.setUiInfos(new SpecialResultMapping(id, displayName, team, aggregatorId, order).getUIInfoRepresentation(associatedId, Map.of(aggregatorId, aggregatorId)));
	}

	/** the text of the PDF the response streams, white space collapsed */
	private static String pdfText(Response response) throws Exception {
		// On any other status the failure message shows the entity, such as an error message, as
		// JSON.
		assertEquals(200, response.getStatus(), () -> new ObjectMapper().writeValueAsString(response.getEntity()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		((StreamingOutput) response.getEntity()).write(out);
		try (PDDocument pdf = Loader.loadPDF(out.toByteArray())) {
			// Collapsing white space makes the checks independent of line breaks in the layout.
			return new PDFTextStripper().getText(pdf).replaceAll("\\s+", " ");
		}
	}

	/**
	 * Checks each part on its own, so a failure names the missing part.
	 */
	private static void assertHolds(String text, String... parts) {
		for (String part : parts)
			assertTrue(text.contains(part), () -> "'" + part + "' not in: " + text);
	}

	@Test
	void teamCertificatesNameEachTeamWithItsRank() throws Exception {
		String text = pdfText(new Certificates().createCertificates(c.ageClass.getAgeClassId(), null));
		XMLGregorianCalendar d = c.competition.getDate();
		// Day and month zero-padded to two digits, the year as is.
		String date = String.format("%02d.%02d.%d", d.getDay(), d.getMonth(), d.getYear());
		// one certificate per team, best first
		assertHolds(text, "Team 1 Mannschaft Nr. 1 der Schule Club 1 belegte im Wettkampf U12 1. Platz " + date,
				"Team 2 Mannschaft Nr. 2 der Schule Club 2 belegte im Wettkampf U12 2. Platz " + date);
		// Team 1, at 19.3 s, must come before team 2.
		assertTrue(text.indexOf("Team 1") < text.indexOf("Team 2"), text);
	}

	@Test
	void heatListNamesTheStartersOfTheHeat() throws Exception {
		ScheduleHeatList heats = new ScheduleHeatList(scheduleItem);
		heats.setHeats(List.of(1));
		// Only heat 1 of the schedule item is printed.
		String text = pdfText(new Disciplines().createHeatLists(c.id(), null, null, null, null, List.of(heats)));
		assertHolds(text, c.competition.getName(), "Laufliste Disziplin 50m (U12) Lauf/Gruppe 1 von 1");
		// lane, bib, name (year of birth), team
		for (int a = 0; a < 4; a++) {
			// Athlete a belongs to team a/2+1 at position a%2+1: a = 2 gives Sur21, Given21 of
			// team 2.
			String name = "Sur" + (a / 2 + 1) + (a % 2 + 1) + ", Given" + (a / 2 + 1) + (a % 2 + 1);
			// The lane may be any of 1 to 4, so only the rest of the row is fixed.
			assertTrue(text.matches(".* [1-4] " + TestCompetition.bib(a) + " " + name + " \\(2014\\) Team " + (a / 2 + 1) + " .*"), name + " not in: " + text);
		}
	}

	@Test
	void singleResultListRanksTheTeamsAndTheAthletesWithTheirTimes() throws Exception {
		// The team ranking lists team 1 (19.30) before team 2 (19.50), and the athletes follow by
		// time, 9.10 first.
		String text = pdfText(new Results().createSingleResultLists(c.id(), null, List.of(disc), List.of(c.ageClass.getAgeClassId())));
		assertHolds(text, "Ergebnisliste U12 – Gesamtwertung", "1 Team 1 Club 1 19.30 2 Team 2 Club 2 19.50",
				"Ergebnisliste U12 – 50m", "1 Sur21, Given21 (2014) Team 2 9.10 2 Sur11, Given11 (2014) Team 1 9.50 "
						+ "3 Sur12, Given12 (2014) Team 1 9.80 4 Sur22, Given22 (2014) Team 2 10.40");
	}

	@Test
	void singleResultListWithAMissingResultIsPreliminary() throws Exception {
		TestCompetition incomplete = new TestCompetition("Incomplete");
		int disc = timedDiscipline(incomplete);
		// Two athletes start, but only athlete 0 gets a result.
		incomplete.assignToDiscipline(disc, 0, 1);
		incomplete.setResult(disc, 0, time(9.5));

		// Without the preliminary flag, the missing result refuses the list with 409 and
		// INCOMPLETE_RESULTS.
		Response refused = new Results().createSingleResultLists(incomplete.id(), null, List.of(disc), List.of());
		assertEquals(409, refused.getStatus());
		assertEquals(KnownWebClientExceptions.INCOMPLETE_RESULTS.getId().toString(), ((ErrorMessage) refused.getEntity()).getErrorId());

		// With true the list is printed, and its heading gains "(vorläufig)".
		String text = pdfText(new Results().createSingleResultLists(incomplete.id(), true, List.of(disc), List.of()));
		assertHolds(text, "Ergebnisliste (vorläufig) U12 – 50m", "Sur11, Given11 (2014) Team 1 9.50");
	}
}

/*
 * Tests the portal import of events and their registrations through the web client resources,
 * reading the outcome back through the data retrieval web service client. `importEvent` loads an
 * event JSON resource and imports it through `Competitions`, which returns the new competition id.
 * It then feeds the registrations resource to `Participants` with that id, so the event import
 * must come first. Further tests use imported competitions to check admin password handling on
 * override, discipline documentation PDFs, adding squads to the schedule, and a round trip of
 * competition meta data. Team rankings are found through the special result mappings stored as UI
 * infos of an age class.
 */
package de.daltalix.webclient.rest.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.daltalix.junior.GlobalParametersType;
import de.daltalix.daltalix.junior.ResultTableType;
import de.daltalix.daltalix.junior.SquadAssignmentType;
import de.daltalix.daltalix.junior.SquadType;
import de.daltalix.daltalix.junior.UiInfoKey;
import de.daltalix.junior.TestCompetition;
import de.daltalix.webclient.rest.config.ObjectMapperContextResolver;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.rest.portal.generated.model.Mannschaftsart;
import de.daltalix.webclient.rest.portal.generated.model.Veranstaltung;
import de.daltalix.webclient.rest.services.classes.DisciplineHeightList;
import de.daltalix.webclient.rest.services.classes.EnhancedSquadScheduleItemType;
import de.daltalix.webclient.rest.services.classes.EnhancedSquads;
import de.daltalix.webclient.rest.services.data.MetaData;
import de.daltalix.webclient.rest.services.data.results.SpecialResultMapping;
import de.daltalix.webclient.ws.client.WSClients;

import jakarta.servlet.ServletContext;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.StreamingOutput;
import jakarta.xml.ws.Holder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

import tools.jackson.core.type.TypeReference;
import tools.jackson.databind.JsonNode;
import tools.jackson.databind.json.JsonMapper;

/**
 * Portal import of an event (POST /competitions/portalimport) and of its registrations
 * (POST /competitions/{id}/participants/jtfoimport), as the web client sends them.
 */
class PortalImportTest {

	/**
	 * JUnit Jupiter creates a new test instance per test method by default, so each test gets this
	 * client afresh.
	 */
	private final DataRetrievalPortType dr = WSClients.getDataRetrievalService();

	/**
	 * Reads the event resource with the application's own Jackson configuration. The name has no
	 * leading slash, so it resolves relative to this class's package. The name is overwritten so
	 * each test can find its competition by name.
	 */
	private static Veranstaltung event(String resource, String name) throws Exception {
		try (InputStream in = PortalImportTest.class.getResourceAsStream(resource)) {
			Veranstaltung event = new ObjectMapperContextResolver().getContext(Veranstaltung.class).readValue(in, Veranstaltung.class);
			event.setName(name);
			return event;
		}
	}

	/**
	 * The import must answer 201 with the competition entity; its id is needed for the
	 * registration import.
	 */
	private static int importEvent(String event, String registrations, String name, Boolean override) throws Exception {
		Response response = new Competitions().importCompetition(event(event, name), override, null, null, null);
		assertEquals(201, response.getStatus(), () -> error(response));
		int compId = ((CompetitionType) response.getEntity()).getId();
		Participants participants = new Participants();
		// Jersey injects the servlet context
		Field context = Participants.class.getDeclaredField("servletContext");
		context.setAccessible(true);
		context.set(participants, Proxy.newProxyInstance(ServletContext.class.getClassLoader(), new Class<?>[] { ServletContext.class }, (p, m, a) -> null));
		try (InputStream in = PortalImportTest.class.getResourceAsStream(registrations)) {
			Response imported = participants.importJTFOParticipants(compId, null, null, null, null, in);
			// The registration import answers 200 rather than 204.
			assertEquals(200, imported.getStatus(), () -> error(imported));
		}
		return compId;
	}

	/**
	 * Used as a lazy assertion message: the error texts of an ErrorMessage, otherwise the entity
	 * as text.
	 */
	private static String error(Response response) {
		return response.getEntity() instanceof ErrorMessage error ? error.getMessages().toString() : String.valueOf(response.getEntity());
	}

	@Test
	void importsAnAthleticsEventAndReplacesItOnOverride() throws Exception {
		// The nanoTime suffix keeps this name apart from other competitions, which the filter by
		// name at the end relies on.
		String name = "Portalimport " + System.nanoTime();
		int compId = importEvent("portal-event.json", "meldungen.json", name, null);

		List<AgeClassType> ageClasses = dr.getAgeClasses(compId, null);
		assertEquals(List.of("WK III Jungen", "WK III Mädchen"), ageClasses.stream().map(AgeClassType::getName).sorted().toList());
		// disciplines with the attempts of their type template; "800 m" (runs have no type template) finds the
		// template named after its kuerzel, whose parameter takes the template's default value; the relay is a team discipline
		Map<String, Integer> attempts = new TreeMap<>();
		List<String> team = new ArrayList<>();
		for (DisciplineType disc : dr.getDisciplines(compId, null, null)) {
			// If two disciplines share a name but differ in results per row, the merge stores -1.
			// For example, 1 and 1 stay 1, but 1 and 3 become -1, which fails the assertion below.
			attempts.merge(disc.getName(), disc.getResultTableType().getResultsPerRow(), (a, b) -> a.equals(b) ? a : -1);
			if (disc.getResultTableType().isTeam()) {
				team.add(disc.getName());
			}
		}
		assertEquals(Map.of("50 m", 1, "800 m", 1, "4x50 m", 1, "Ballwurf", 3, "Hochsprung", 1, "Kugelstoß 3 kg", 3), attempts);
		assertEquals(List.of("4x50 m"), team);
		// the high jump gets the height list that heightLists.json holds for its class (WK III girls)
		Response heightLists = new Disciplines().getDisciplineHeightlists(compId);
		assertEquals(200, heightLists.getStatus(), () -> error(heightLists));
		// Exactly one height list comes back, for the high jump.
		assertEquals(List.of(List.of(110, 115, 120, 125, 130, 135, 140, 145, 150, 155, 160, 165)),
				((List<?>) heightLists.getEntity()).stream().map(h -> ((DisciplineHeightList) h).getHeights()).toList());
		assertEquals(4, dr.getTeams(compId, null, null, null).size());
		assertEquals(8, dr.getAthletes(compId, null, null, null, null, null, null).size());
		// the overall result of each age class ranks both of its teams
		for (AgeClassType ageClass : ageClasses) {
			// The first team id of each ranking row is counted, so two distinct values mean both
			// teams of the class are ranked.
			assertEquals(2, overallRanking(ageClass).stream().map(r -> r.getTeamId().get(0)).distinct().count(), ageClass.getName());
		}

		// a competition with an admin password is replaced only with that password, as it is deleted
		Competitions competitions = new Competitions();
		// The calls pass the new password and then the current one: null when none is set, the old
		// password to change it, and "" as the new value to clear it.
		assertEquals(204, competitions.setAdminPassword(compId, "geheim", null).getStatus());
		// stored salted: the same password set once more is stored differently
		String stored = dr.getUiInfo("AdminPassword", compId);
		assertEquals(204, competitions.setAdminPassword(compId, "geheim", "geheim").getStatus());
		assertNotEquals(stored, dr.getUiInfo("AdminPassword", compId));
		// Override is refused with 403 while a password is set. The old competition still has its
		// two age classes, so nothing was deleted.
		assertEquals(403, competitions.importCompetition(event("portal-event.json", name), true, null, null, null).getStatus());
		assertEquals(2, dr.getAgeClasses(compId, null).size());
		assertEquals(204, competitions.setAdminPassword(compId, "", "geheim").getStatus());
		// a password stored unsalted before still opens
		TestCompetition.CM.setUiInfo("AdminPassword", Base64.getEncoder().encodeToString(
				MessageDigest.getInstance("SHA-256").digest("alt".getBytes(StandardCharsets.UTF_8))), compId, false);
		// "geheim" no longer matches the stored digest, so clearing fails; "alt" opens it.
		assertEquals(403, competitions.setAdminPassword(compId, "", "geheim").getStatus());
		assertEquals(204, competitions.setAdminPassword(compId, "", "alt").getStatus());

		// With no password set, override succeeds: a new id, and exactly one competition with the
		// name, so the old one was deleted.
		int newId = importEvent("portal-event.json", "meldungen.json", name, true);
		assertNotEquals(compId, newId);
		assertEquals(List.of(newId), dr.getCompetitions().stream().filter(c -> name.equals(c.getName())).map(CompetitionType::getId).toList());
		assertEquals(2, dr.getAgeClasses(newId, null).size());
		assertEquals(8, dr.getAthletes(newId, null, null, null, null, null, null).size());
	}

	@Test
	void rejectsACompetitionClassOutsideTheSettingsAndKeepsNothing() throws Exception {
		String name = "Portalimport unbekannt " + System.nanoTime();
		Veranstaltung event = event("portal-event.json", name);
		// The competition type is looked up by kuerzel; one absent from the settings gives 400,
		// and no competition with the name remains.
		event.getWettkaempfe().get(1).setKuerzel("09-09-u99");
		Response response = new Competitions().importCompetition(event, null, null, null, null);
		assertEquals(400, response.getStatus());
		assertEquals(KnownWebClientExceptions.INVALID_COMP_CONFIG_COMP_TYPE_NOT_FOUND_P1.getId().toString(), ((ErrorMessage) response.getEntity()).getErrorId());
		assertTrue(dr.getCompetitions().stream().noneMatch(c -> name.equals(c.getName())));
	}

	@Test
	void importsAnEventWithoutTeamKindStarterCountOrGroupSize() throws Exception {
		Veranstaltung event = event("portal-event.json", "Portalimport ohne Angaben " + System.nanoTime());
		// Team kind, starter count and group size are left null or changed, and the import still
		// answers 201.
		event.getWettkaempfe().get(0).setMannschaftsart(null);
		event.getWettkaempfe().get(0).getDisziplinGruppen().get(0).setStarter(null);
		event.getWettkaempfe().get(1).setMannschaftsart(Mannschaftsart.GEM);
		event.getWettkaempfe().get(1).getDisziplinGruppen().get(0).getDisziplinen().get(0).setGruppenGroesse(null);
		Response response = new Competitions().importCompetition(event, null, null, null, null);
		assertEquals(201, response.getStatus(), () -> error(response));
	}

	@Test
	void importsASwimmingEventInSquadModeWithPenaltySeconds() throws Exception {
		int compId = importEvent("portal-event-swi.json", "meldungen-swi.json", "Portalimport Schwimmen " + System.nanoTime(), null);

		// swimming sets the penalty seconds that the time aggregators of its templates link to
		assertEquals(List.of(1.0), dr.getGlobalParameters(compId).stream().filter(p -> "Strafsekunden".equals(p.getKey())).map(GlobalParametersType::getValue).toList());
		// mode VARIABEL: squad disciplines; the relay is a team discipline
		Map<String, Boolean> team = new TreeMap<>();
		for (DisciplineType disc : dr.getDisciplines(compId, null, null)) {
			// Every discipline uses SCHEDULE_MATRIX squad assignment.
			assertEquals(SquadAssignmentType.SCHEDULE_MATRIX, disc.getSquadAssignment(), disc.getName());
			team.put(disc.getName(), disc.getResultTableType().isTeam());
		}
		assertEquals(Map.of("50 m Brust", false, "4x50 m Freistil", true), team);
		// the registration import puts both teams into a squad
		Holder<List<SquadType>> squads = new Holder<>();
		dr.getSquads(compId, null, null, squads, new Holder<>());
		// Exactly one squad exists and it holds two teams.
		assertEquals(List.of(2), squads.value.stream().map(s -> s.getAssignedTeams().size()).toList());
		// the overall result (times with penalty seconds) ranks both teams
		AgeClassType ageClass = dr.getAgeClasses(compId, null).get(0);
		assertEquals(2, overallRanking(ageClass).stream().map(r -> r.getTeamId().get(0)).distinct().count());
	}

	@Test
	void documentsTheMappedDisciplinesAfterTheCover() throws Exception {
		int compId = importEvent("portal-event-swi.json", "meldungen-swi.json", "Dokumentation " + System.nanoTime(), null);
		// one placeholder page per discipline (Special_Documentation_Mappings.json), in the competition's order
		assertEquals(List.of("50 m Brust", "4x50 m Freistil"), pageTexts(new Disciplines().createDisciplineDocumentation(compId, null, InputStream.nullInputStream())));
		ByteArrayOutputStream cover = new ByteArrayOutputStream();
		try (PDDocument doc = new PDDocument()) {
			doc.addPage(new PDPage());
			doc.save(cover);
		}
		// A one-page blank cover comes first and yields empty page text.
		assertEquals(List.of("", "50 m Brust", "4x50 m Freistil"), pageTexts(new Disciplines().createDisciplineDocumentation(compId, null, new ByteArrayInputStream(cover.toByteArray()))));

		// no mapped discipline and no cover: nothing to print
		Veranstaltung event = event("portal-event-swi.json", "Dokumentation ohne " + System.nanoTime());
		// Setting every kuerzel to "OHNE" leaves no discipline mapped; with no cover either, the
		// call answers 404 with NOTHING_TO_PRINT_DISC_DOCU.
		event.getWettkaempfe().get(0).getDisziplinGruppen().forEach(g -> g.getDisziplinen().forEach(d -> d.setKuerzel("OHNE")));
		int noDocs = ((CompetitionType) new Competitions().importCompetition(event, null, null, null, null).getEntity()).getId();
		Response response = new Disciplines().createDisciplineDocumentation(noDocs, null, InputStream.nullInputStream());
		assertEquals(404, response.getStatus());
		assertEquals(KnownWebClientExceptions.NOTHING_TO_PRINT_DISC_DOCU.getId().toString(), ((ErrorMessage) response.getEntity()).getErrorId());
	}

	/**
	 * Writes the streamed PDF into memory and extracts text page by page. Start and end are set to
	 * the same 1-based page, and `strip` removes surrounding whitespace such as line ends.
	 */
	private static List<String> pageTexts(Response response) throws Exception {
		assertEquals(200, response.getStatus(), () -> error(response));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		((StreamingOutput) response.getEntity()).write(out);
		List<String> pages = new ArrayList<>();
		try (PDDocument pdf = Loader.loadPDF(out.toByteArray())) {
			PDFTextStripper stripper = new PDFTextStripper();
			for (int page = 1; page <= pdf.getNumberOfPages(); page++) {
				stripper.setStartPage(page);
				stripper.setEndPage(page);
				pages.add(stripper.getText(pdf).strip());
			}
		}
		return pages;
	}

	@Test
	void addsASquadToASwimmingEventAndItsSchedule() throws Exception {
		int compId = importEvent("portal-event-swi.json", "meldungen-swi.json", "Portalimport Riege " + System.nanoTime(), null);
		SquadType squad = new SquadType();
		squad.setAgeClass(dr.getAgeClasses(compId, null).get(0));
		// The imported squad exists already, so the updated list should hold two squads.
		squad.setOrderIndex(2);

		Response put = new Squads().updateSquads(compId, null, null, List.of(squad));
		assertEquals(204, put.getStatus(), () -> error(put));
		List<SquadType> squads = ((EnhancedSquads) new Squads().getSquads(compId, null).getEntity()).getSquads();
		assertEquals(2, squads.size());
		// The new squad is the one without teams, since the imported squad holds both teams.
		int newSquadId = squads.stream().filter(s -> s.getAssignedTeams().isEmpty()).findFirst().orElseThrow().getSquadId();
		assertTrue(((List<?>) new Schedule().getScheduleForSquads(compId).getEntity()).stream()
				.anyMatch(i -> ((EnhancedSquadScheduleItemType) i).getSquadScheduleItem().getSquad().getSquadId() == newSquadId));
	}

	/** id, name and value of each meta data entry, as JSON texts */
	private static List<String> entries(JsonNode metaData) {
		// JsonNode `toString` keeps quotes around string values, so "8" and 8 compare unequal.
		// Mandatory, readonly and type are not compared.
		return metaData.valueStream().map(e -> e.get("id") + " " + e.get("name") + " " + e.get("value")).toList();
	}

	@Test
	void competitionMetaDataReadsBackAsPut() throws Exception {
		int compId = new TestCompetition("Infos").id();
		JsonMapper json = new ObjectMapperContextResolver().getContext(MetaData.class);
		TypeReference<List<MetaData<Object>>> type = new TypeReference<>() {};
		JsonNode sent = json.readTree("""
				[{"id":"bahnen","name":"Bahnen","value":"8","mandatory":false,"readonly":false,"type":"STRING"},
				 {"id":"beginn","name":"Beginn","value":1767258000000,"mandatory":false,"readonly":false,"type":"DATE"},
				 {"id":"ort","name":"Ort","value":"Halle","mandatory":true,"readonly":false,"type":"STRING"}]""");

		// The JSON tree is converted into MetaData objects with the same mapper the resource uses,
		// as the web client would send them.
		Response put = new Competitions().setCompetitionInfos(compId, json.readValue(sent.toString(), type));
		assertEquals(204, put.getStatus(), () -> error(put));
		JsonNode read = json.valueToTree(new Competitions().getCompetitionInfos(compId).getEntity()).get("metaData");
		assertEquals(entries(sent), entries(read));
		// the web client sends the list it read
		assertEquals(204, new Competitions().setCompetitionInfos(compId, json.readValue(read.toString(), type)).getStatus());
		assertEquals(entries(read), entries(json.valueToTree(new Competitions().getCompetitionInfos(compId).getEntity()).get("metaData")));
	}

	private List<AssignedResultType> overallRanking(AgeClassType ageClass) throws Exception {
		UiInfoKey key = new UiInfoKey();
		key.setAssotiatedId(ageClass.getAgeClassId());
		// Builds a map from mapping id to aggregator id from the age class's UI infos. `toMap`
		// throws on duplicate mapping ids.
		Map<String, Integer> mappings = SpecialResultMapping.createFromUIInfo(dr.getUiInfos(Collections.singletonList(key))).stream()
				.collect(Collectors.toMap(SpecialResultMapping::getId, SpecialResultMapping::getAssociatedAggregatorId));
		Holder<ResultTableType> type = new Holder<>();
		Holder<List<AssignedResultType>> results = new Holder<>();
		// The "teamRank" mapping names the aggregator whose result table is the overall team
		// ranking.
		dr.getResultTable(mappings.get("teamRank"), type, results);
		return results.value;
	}
}

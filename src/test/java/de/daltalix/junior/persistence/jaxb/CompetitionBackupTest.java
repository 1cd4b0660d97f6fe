/*
 * Round-trips a competition through the REST resource. The test builds one two-attempt discipline
 * with a ranking aggregator, a UI info holding the aggregator id, and an aggregator collection,
 * then snapshots what clients read and exports the XML. Importing is refused while the original
 * exists; after deleting the original, the import is repeated and the new snapshot must equal the
 * old one. The snapshot carries no ids, so equality shows that the restore rewrote the id
 * references to the new aggregator. resource() builds the Competitions resource by hand, with a
 * proxy ServletContext that serves only the manifest.
 */
package de.daltalix.junior.persistence.jaxb;

import static de.daltalix.junior.TestCompetition.CM;
import static de.daltalix.junior.TestCompetition.DR;
import static de.daltalix.junior.TestCompetition.distance;
import static de.daltalix.junior.TestCompetition.resultTable;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.daltalix.daltalix.junior.AggregatorCollectionInfoType;
import de.daltalix.daltalix.junior.AggregatorCollectionType;
import de.daltalix.daltalix.junior.AggregatorTreeNodeType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.TestCompetition;
import de.daltalix.junior.uistorage.UiRetrievalService;
import de.daltalix.junior.uistorage.UiStoreService;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.rest.services.Competitions;
import de.daltalix.webclient.rest.services.classes.CompetitionImportResponse;

import jakarta.servlet.ServletContext;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.StreamingOutput;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Backup and restore of a competition: GET /competitions/{id}/export and POST /competitions with its XML, as Jersey
 * calls the resource (the SOAP exportCompetition/importCompetition and XmlCompetition below it).
 */
class CompetitionBackupTest {

	/**
	 * Template id passed to TestCompetition.aggregate; it has the same value as TO_RANK in
	 * ResultAggregatorRulesTest.
	 */
	private static final int TO_RANK = 103;

	/** the resource with the servlet context Jersey injects; the WAR's manifest carries the version */
	private static Competitions resource() throws Exception {
		// CRLF line ends and the blank line that closes the main section follow the JAR manifest
		// format. With this version, the import is expected to give no version warning.
		byte[] manifest = "Manifest-Version: 1.0\r\nImplementation-Version: 5.0.0\r\n\r\n".getBytes(StandardCharsets.UTF_8);
		// The handler answers only getResourceAsStream for the manifest path. Every other call,
		// including toString or equals dispatched through the proxy, throws
		// UnsupportedOperationException, so any other use of the context by the resource fails the
		// test.
		ServletContext context = (ServletContext) Proxy.newProxyInstance(CompetitionBackupTest.class.getClassLoader(),
				new Class<?>[] { ServletContext.class }, (proxy, method, args) -> {
					if (method.getName().equals("getResourceAsStream") && "/META-INF/MANIFEST.MF".equals(args[0]))
						return new ByteArrayInputStream(manifest);
					throw new UnsupportedOperationException(method.getName());
				});
		Competitions competitions = new Competitions();
		// The private field is set by reflection in place of Jersey's injection; renaming the
		// field makes this throw NoSuchFieldException.
		Field field = Competitions.class.getDeclaredField("servletContext");
		field.setAccessible(true);
		field.set(competitions, context);
		return competitions;
	}

	/** athlete name -> team, gender, year, bibs */
	private static Map<String, String> athletes(int compId) throws Exception {
		// A TreeMap sorted by full name. On duplicate names the first athlete is kept. Ids are
		// left out so that the map compares across the old and the restored competition.
		return DR.getAthletes(compId, null, null, null, null, null, null).stream().collect(Collectors.toMap(
				CompetitionBackupTest::name, a -> a.getTeam().getName() + " " + a.getGender() + " " + a.getYearOfBirth() + " " + a.getBib(),
				(x, y) -> x, TreeMap::new));
	}

	private static String name(AthleteType a) {
		return a.getName().getGivenName() + " " + a.getName().getSurName();
	}

	/** the rows of a result table by athlete name: attempt, type and values */
	private static List<String> table(int compId, int providerId) throws Exception {
		// Athlete ids are replaced by names and the lines are sorted, so the comparison holds
		// across new ids and does not depend on row order.
		Map<Integer, String> names = DR.getAthletes(compId, null, null, null, null, null, null).stream()
				.collect(Collectors.toMap(AthleteType::getAthleteId, CompetitionBackupTest::name));
		return resultTable(providerId).stream().map(r -> names.get(r.getAthleteId()) + " #" + r.getAttempt() + " " + r.getType()
				+ " " + r.getDistanceInMeter() + " " + r.getTimeInSeconds() + " " + r.getRank() + " " + r.getInfo()).sorted().toList();
	}

	/**
	 * What the clients read of the competition, without ids: name, teams, athletes, the discipline with its table, the
	 * aggregator's table, and whether the UI info and the aggregator collection point at the aggregator.
	 */
	private static List<Object> snapshot(int compId) throws Exception {
		// The snapshot requires exactly one discipline and exactly one aggregator fed by it; any
		// other shape fails inside the snapshot.
		List<DisciplineType> disciplines = DR.getDisciplines(compId, null, null);
		assertEquals(1, disciplines.size());
		DisciplineType disc = disciplines.get(0);
		// The first tree node is taken as the discipline's own node; its output connections are
		// the aggregators that read it.
		List<AggregatorTreeNodeType> aggs = DR.getResultAggregatorTree(disc.getDisciplineId(), null).get(0).getOutputConnections();
		assertEquals(1, aggs.size());
		int agg = aggs.get(0).getID();
		List<AggregatorCollectionType> collections = new UiRetrievalService().getAggregatorCollection(compId, null);
		// Positions: 0 name, 1 teams, 2 athletes, 3 discipline and results per row, 4 discipline
		// table, 5 aggregator table, 6 UI info check, 7 collections. The UI info is compared with
		// the current aggregator id, so after the restore it is true only if the stored id was
		// rewritten.
		return List.of(DR.getCompetitionInfo(compId).getName(),
				DR.getTeams(compId, null, null, null).stream().map(TeamType::getName).sorted().toList(), athletes(compId),
				disc.getName() + " " + disc.getResultTableType().getResultsPerRow(), table(compId, disc.getDisciplineId()),
				table(compId, agg), ("" + agg).equals(DR.getUiInfo("ranking", disc.getDisciplineId())),
				collections.stream().map(col -> col.getName() + " " + col.getAggIds().equals(List.of(agg))).toList());
	}

	@Test
	void exportedCompetitionIsRestoredWithItsDataAndReferences() throws Exception {
		TestCompetition c = new TestCompetition("Backup");
		// Two results per row. The four results below spread over athletes 0 to 2, while athlete 3
		// is started without a result.
		int disc = c.addDiscipline("Weit", false, 2).getDisciplineId();
		c.assignToDiscipline(disc, 0, 1, 2, 3);
		c.setResult(disc, 0, 1, distance(3.1));
		c.setResult(disc, 0, 2, distance(3.4));
		c.setResult(disc, 1, 1, distance(2.9));
		c.setResult(disc, 2, 2, distance(3.3));
		int agg = TestCompetition.aggregate(TO_RANK, disc);
		// references by id that the restore has to map: a UI info holding an id, an aggregator collection
		CM.setUiInfo("ranking", "" + agg, disc, true);
		AggregatorCollectionInfoType collection = new AggregatorCollectionInfoType();
		collection.setName("Ranglisten");
		collection.getAggIds().add(agg);
		new UiStoreService().storeAggregatorCollection(c.id(), null, collection);
		List<Object> before = snapshot(c.id());
		// Confirms that all four distances are in the table before export; on failure the message
		// prints the whole snapshot.
		assertEquals(4, ((List<?>) before.get(4)).stream().filter(r -> r.toString().contains("DISTANCE")).count(), before.toString());
		assertEquals(List.of("Ranglisten true"), before.get(7));

		// The entity is written into memory once, and the same XML bytes feed both upload
		// attempts.
		Response exported = resource().downloadCompetition(c.id());
		assertEquals(200, exported.getStatus(), String.valueOf(exported.getEntity()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		((StreamingOutput) exported.getEntity()).write(out);
		byte[] xml = out.toByteArray();

		// the restore keeps the name: refused while the competition exists
		Response refused = resource().uploadCompetition(new ByteArrayInputStream(xml));
		// The refusal arrives as an ErrorMessage entity, and its error id is compared with the
		// known exception's id.
		assertEquals(KnownExceptions.ITEM_ALREADY_EXISTS_P1.getId().toString(), ((ErrorMessage) refused.getEntity()).getErrorId());
		// 204 confirms the deletion; the three optional arguments are passed as null.
		assertEquals(204, resource().deleteCompetition(c.id(), null, null, null).getStatus());

		Response restored = resource().uploadCompetition(new ByteArrayInputStream(xml));
		// 201 with a CompetitionImportResponse that carries the id of the newly created
		// competition.
		assertEquals(201, restored.getStatus(), String.valueOf(restored.getEntity()));
		CompetitionImportResponse answer = (CompetitionImportResponse) restored.getEntity();
		assertNull(answer.getVersionWarning());
		assertEquals(before, snapshot(answer.getCompetitionId()));
	}
}

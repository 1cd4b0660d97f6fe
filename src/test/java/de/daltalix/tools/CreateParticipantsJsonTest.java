/*
 * Runs CreateParticipantsJson on a temporary directory holding Schulen, Mannschaften and Athleten
 * CSV files, then reads the meldungen file it writes. One school fields one team in each of three
 * WK V events, and the check is that each team gets exactly one start, in discipline 570.
 */
package de.daltalix.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tools.jackson.databind.JsonNode;
import tools.jackson.databind.json.JsonMapper;

/**
 * CreateParticipantsJson on three small CSV files, as the README's Tools section runs it.
 */
class CreateParticipantsJsonTest {

	@Test
	void leavesOutDisciplineGroupsWithoutADisciplineForTheEvent(@TempDir Path dir) throws Exception {
		// The files are written in ISO-8859-1 to carry the umlauts; the school and team files
		// separate by commas, the athlete file by semicolons.
		Files.writeString(dir.resolve("Schulen.csv"), "schuleKuerzel,DSt-Schl,schulName,ort,plz\nGSA,04111,Grundschule A,Tübingen,72070\n", StandardCharsets.ISO_8859_1);
		Files.writeString(dir.resolve("Mannschaften.csv"), "wettkampfName,index,mannschaftsname,schuleKuerzel\n"
				+ "WK V -- Mixed,1,GS A Mixed,GSA\nWK V -- Jungen,1,GS A Jungen,GSA\nWK V -- Mädchen,1,GS A Mädchen,GSA\n", StandardCharsets.ISO_8859_1);
		Files.writeString(dir.resolve("Athleten.csv"), "Vorname;Nachname;Jahrgang;Geschlecht\nPaul;Maier;2015;m\nMia;Richter;2015;w\n", StandardCharsets.ISO_8859_1);

		// The directory is the only argument, and the output file is read from the same directory.
		CreateParticipantsJson.main(new String[] { dir.toString() });

		// the WK V events (1037, 1026, 1006) hold none of the grouped disciplines, only 570: one start per team
		JsonNode meldungen = JsonMapper.builder().build().readTree(dir.resolve("meldungen").toFile());
		// findValues collects every disziplinId at any depth, in document order.
		assertEquals(List.of(570, 570, 570), meldungen.findValues("disziplinId").stream().map(JsonNode::asInt).toList());
	}
}

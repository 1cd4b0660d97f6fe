/*
 * Generates a random test set of registrations and writes it as JSON. main reads schools, teams
 * and athletes from CSV files under a root directory and splits the athletes by sex. For each
 * competition in the static wkMap it builds teams whose leader, supervisor and participants are
 * drawn from the athlete rows, then attaches random discipline starts taken from the static
 * disciplineInfos. Athlete rows are handed out in order through two shared cursors, one per sex,
 * that wrap around. Every team and participant takes its id from one shared counter, so all calls
 * depend on this static state within a run. The result is serialized with null properties left
 * out.
 */
package de.daltalix.tools;

import com.fasterxml.jackson.annotation.JsonInclude;

import de.daltalix.webclient.rest.portal.generated.model.DisziplinStart;
import de.daltalix.webclient.rest.portal.generated.model.GeoEbene;
import de.daltalix.webclient.rest.portal.generated.model.GeoElement;
import de.daltalix.webclient.rest.portal.generated.model.Geschlecht;
import de.daltalix.webclient.rest.portal.generated.model.Mannschaft;
import de.daltalix.webclient.rest.portal.generated.model.Mannschaftsliste;
import de.daltalix.webclient.rest.portal.generated.model.MeldungenResult;
import de.daltalix.webclient.rest.portal.generated.model.Ort;
import de.daltalix.webclient.rest.portal.generated.model.Person;
import de.daltalix.webclient.rest.portal.generated.model.Schule;
import de.daltalix.webclient.rest.portal.generated.model.Starter;
import de.daltalix.webclient.rest.portal.generated.model.Teilnehmer;
import de.daltalix.webclient.rest.portal.generated.model.Teilnehmerliste;
import de.daltalix.webclient.rest.portal.generated.model.WettkampfMeldung;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.ws.Holder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tools.jackson.core.exc.StreamWriteException;
import tools.jackson.databind.DatabindException;
import tools.jackson.databind.ObjectMapper;
import tools.jackson.databind.json.JsonMapper;

/**
 * Tool, um ein zufälliges Testfeld in Form einer JSON-Datei für den Meldevorgang anzulegen.
 */
public class CreateParticipantsJson {

    /**
     * Maps competition names to the ids put into each WettkampfMeldung. addParticipants keeps
     * teams whose wettkampfName equals the key and chooses the participant mix by the substrings
     * "Mix", "Mäd" and "Jun" in it. Because this is a HashMap, competitions appear in the output
     * in no fixed order.
     */
    private static Map<String, Long> wkMap = new HashMap<>();

    /**
     * generatedDisciplineStarts processes these entries in list order. An entry is either a single
     * discipline or a group (id 0) whose members are drawn at random for each start.
     */
    private static List<DisciplineInfo> disciplineInfos = new ArrayList<>();

    /**
     * The start value lies between 0 and 1,000,000 (10_000_00 is one million). It is incremented
     * once for each team and each participant.
     */
    private static Long idCounter = Math.round(Math.random() * 10_000_00);

    /**
     * Cursor into maleAthletes; athFIndex below does the same for femaleAthletes. Holder lets
     * getNextAthleteRow advance the value in place, and every team in every competition shares it.
     */
    private static Holder<Integer> athMIndex = new Holder<>();
    private static Holder<Integer> athFIndex = new Holder<>();

    static {
        // Both cursors start at -1 because getNextAthleteRow increments before reading, so the
        // first row handed out is index 0.
        athMIndex.value = -1;
        athFIndex.value = -1;
        wkMap.put("WK V -- Mixed", 1037L);
        wkMap.put("WK V -- Jungen", 1026L);
        wkMap.put("WK V -- Mädchen", 1006L);
        // Argument order is id, maxStarterPerTeam, tnPerStarter, resultMin, resultMax, group, then
        // the competition ids the discipline is limited to. These members have maxStarterPerTeam 0
        // because inside a group only the group entry's own count of starts is used.
        DisciplineInfo l50m = new DisciplineInfo(571, 0, 1, 6.0, 10.0, null, 622L, 623L);
        DisciplineInfo l75m = new DisciplineInfo(572, 0, 1, 10.0, 14.0, null, 620L, 621L);
        DisciplineInfo l100m = new DisciplineInfo(501, 0, 1, 11.0, 18.0, null, 618L, 619L);
        // Group entry with up to 10 starts per team. Each start is drawn from whichever of the
        // three members remain after filtering by competition.
        disciplineInfos.add(new DisciplineInfo(0, 10, 0, 0, 0, new DisciplineInfo.DisciplineGroupInfo(true, l50m, l75m, l100m)));
        // No competition ids are given, so this entry applies to every competition: 3 starts of
        // one participant each.
        disciplineInfos.add(new DisciplineInfo(570, 3, 1, 118.0, 210.0, null));
        // Four participants form one start, with at most two starts per team.
        disciplineInfos.add(new DisciplineInfo(506, 2, 4, 25.0, 60.0, null, 622L, 623L));
        disciplineInfos.add(new DisciplineInfo(509, 2, 4, 40.0, 65.0, null, 620L, 621L));
        disciplineInfos.add(new DisciplineInfo(338, 2, 4, 44.0, 75.0, null, 618L, 619L));
        DisciplineInfo hoch = new DisciplineInfo(569, 0, 1, .8, 1.8, null,
                618L, 619L, 620L, 621L, 622L, 623L);
        DisciplineInfo weit = new DisciplineInfo(568, 0, 1, 3.5, 6.2, null,
                618L, 619L, 620L, 621L, 622L, 623L);
        disciplineInfos.add(new DisciplineInfo(0, 10, 0, 0, 0, new DisciplineInfo.DisciplineGroupInfo(true, hoch, weit)));

        DisciplineInfo kug3kg = new DisciplineInfo(512, 0, 1, 4.0, 13.0, null, 619L, 621L);
        DisciplineInfo kug4kg = new DisciplineInfo(510, 0, 1, 4.0, 13.0, null, 620L);
        DisciplineInfo kug5kg = new DisciplineInfo(502, 0, 1, 4.0, 13.0, null, 618L);
        DisciplineInfo ball = new DisciplineInfo(515, 0, 1, 10.0, 45.0, null,
                618L, 619L, 620L, 621L, 622L, 623L);
        // This group's tnPerStarter of 1 is never read. Each start takes the chosen member's own
        // tnPerStarter instead.
        disciplineInfos.add(new DisciplineInfo(0, 10, 1, 0, 0, new DisciplineInfo.DisciplineGroupInfo(true, kug3kg, kug4kg, kug5kg, ball)));
    }

    private static class DisciplineInfo {
        private long id;
        private int maxStarterPerTeam;
        private int tnPerStarter;
        private double resultMin;
        private double resultMax;
        /**
         * Competition ids this entry is limited to. An empty list (no ids passed) makes isForWk
         * true for every id.
         */
        private List<Long> wks;
        private DisciplineGroupInfo groupInfo;
        public static class DisciplineGroupInfo {
            private boolean startErwuenscht;

            private List<DisciplineInfo> disciplines;

            public DisciplineGroupInfo(boolean startErwuenscht, DisciplineInfo... disciplines) {
                this.startErwuenscht = startErwuenscht;
                // Copied into an ArrayList because Arrays.asList is fixed-size, and addDiscipline
                // must be able to append while getGroupInfo builds a filtered copy.
                this.disciplines = new ArrayList(Arrays.asList(disciplines));
            }

            public void addDiscipline(DisciplineInfo discipline) {
                this.disciplines.add(discipline);
            }

            public List<DisciplineInfo> getDisciplines() {
                return disciplines;
            }

            /**
             * floor(random * size) gives each index 0..size-1 the same chance; with 3 members,
             * random 0.7 gives 2.1 and so index 2. Callers only use groups holding at least one
             * member.
             */
            public DisciplineInfo getRandomDisc() {
                return disciplines.get((int)Math.floor(Math.random() * disciplines.size()));
            }
        }

        public DisciplineInfo(long id, int maxStarterPerTeam, int tnPerStarter, double resultMin, double resultMax,
                              DisciplineGroupInfo groupInfo, Long... wkIds) {
            this.id = id;
            this.maxStarterPerTeam = maxStarterPerTeam;
            this.tnPerStarter = tnPerStarter;
            this.resultMin = resultMin;
            this.resultMax = resultMax;
            this.groupInfo = groupInfo;
            this.wks = Arrays.asList(wkIds);
        }

        public long getId() {
            return id;
        }

        public int getMaxStarterPerTeam() {
            return maxStarterPerTeam;
        }

        public int getTNPerStarter() {
            return tnPerStarter;
        }

        public double getResultMin() {
            return resultMin;
        }

        public double getResultMax() {
            return resultMax;
        }

        /**
         * Long.equals compares values, so a stored 618L matches any Long of value 618 the caller
         * passes.
         */
        public boolean isForWk(Long wkId) {
            if (wks.isEmpty()) {
                return true;
            }
            return wks.contains(wkId);
        }

        /**
         * Builds a new group holding only the members allowed for wkId and leaves the static one
         * untouched. It returns null both for a plain discipline and for a group where no member
         * matches; generatedDisciplineStarts tells the two apart through the groupInfo field.
         */
        public DisciplineGroupInfo getGroupInfo(Long wkId) {
            if (groupInfo == null) {
                return null;
            }
            DisciplineGroupInfo result = new DisciplineGroupInfo(groupInfo.startErwuenscht);
            for (DisciplineInfo discInfo : groupInfo.getDisciplines()) {
                if (discInfo.isForWk(wkId)) {
                    result.addDiscipline(discInfo);
                }
            }
            if (result.getDisciplines().isEmpty()) {
                return null;
            }
            return result;
        }
    }

    public static void main(String[] args) throws IOException {
        // Exits with status 1 when no root directory is given.
        if (args.length <1) {
            System.err.println("usage CreateParticipantsJson rootPath");
            System.exit(1);
        }
        System.out.println("Generating Participants...");
        String rootPath = args[0];
        List<Map<String, String>> schulenCsv = scanCSV(Path.of(rootPath, "Schulen.csv").toFile(), ",");
        List<Map<String, String>> mannschaftenCsv = scanCSV(Path.of(rootPath, "Mannschaften.csv").toFile(), ",");
        // The athletes file is split at semicolons; the other two files are split at commas.
        List<Map<String, String>> athletenCsv = scanCSV(Path.of(rootPath, "Athleten.csv").toFile(), ";");
        List<Map<String, String>> maleAthletes = getAthletesBySex(athletenCsv, Geschlecht.MAENNLICH);
        List<Map<String, String>> femaleAthletes = getAthletesBySex(athletenCsv, Geschlecht.WEIBLICH);
        Map<String, Map<String, String>> schulen = preProcessSchools(schulenCsv);
        MeldungenResult meldungenResult = new MeldungenResult();
    	meldungenResult.setTeilnehmerlisteFinal(true);
        List<WettkampfMeldung> wks = new ArrayList<>();
        meldungenResult.setItems(wks);
        for (Map.Entry<String, Long> wk : wkMap.entrySet()) {
            WettkampfMeldung wkMeldung = new WettkampfMeldung();
            wkMeldung.setWettkampfId(wk.getValue());
            String wkName = wk.getKey();
            // Every competition receives the full team list, and addParticipants keeps only the
            // rows whose wettkampfName equals wkName.
            List<Map<String, String>> wkTeams = mannschaftenCsv;
            wkMeldung.setMannschaften(addParticipants(wk.getValue(), wkName, wkTeams, schulen, maleAthletes, femaleAthletes));
            wks.add(wkMeldung);
        }
        // The file is written without an extension, and an existing file of that name is
        // overwritten.
        File outputFile = Path.of(rootPath, "meldungen").toFile();
        writeToFile(outputFile, meldungenResult);
        System.out.println("Generated " + outputFile);
    }

    private static Mannschaftsliste addParticipants(Long wkId, String wkName, List<Map<String, String>> mannschaftenCsv, Map<String, Map<String, String>> schulen,
                                        List<Map<String, String>> maleAthletes, List<Map<String, String>> femaleAthletes) {
        Mannschaftsliste result = new Mannschaftsliste();
        List<Mannschaft> mannschaften = new ArrayList<>();
        result.setItems(mannschaften);

        // Teams are emitted in CSV row order, each with the next shared id.
        for (Map<String, String> teamRow : mannschaftenCsv) {
            if (wkName.equals(teamRow.get("wettkampfName"))) {
                Mannschaft mannschaft = new Mannschaft();
                mannschaft.setId(getNextId());
                // The team number is the absolute value of the index column, so "-3" gives 3. A
                // non-numeric value throws NumberFormatException.
                mannschaft.setMannschaftsnummer(Math.abs(Integer.valueOf(teamRow.get("index"))));
                mannschaft.setName(teamRow.get("mannschaftsname"));

                Schule schule = getSchoolForShortName(teamRow.get("schuleKuerzel"), schulen);
                mannschaft.setSchule(Collections.singletonList(schule));
                mannschaft.setFuehrendeSchule(schule.getDienststellenschluessel());
                // Leader and supervisor come from the same athlete cursors as participants, so
                // they consume rows that participants then skip.
                mannschaft.setVl(getNextRandomPerson(maleAthletes, femaleAthletes));
                mannschaft.setmBetreuer(getNextRandomPerson(maleAthletes, femaleAthletes));
                // The checks are independent, and for the three names in wkMap exactly one
                // matches. Mixed teams get 3 boys and 3 girls plus 0 to 6 of random sex; girls or
                // boys teams get 6 plus 0 to 4.
                if (wkName.contains("Mix")) {
                    mannschaft.setTeilnehmer(getRandomParticipants(3, 3, 12, maleAthletes, femaleAthletes, schule));
                }
                if (wkName.contains("Mäd")) {
                    mannschaft.setTeilnehmer(getRandomParticipants(0, 6, 10, maleAthletes, femaleAthletes, schule));
                }
                if (wkName.contains("Jun")) {
                    mannschaft.setTeilnehmer(getRandomParticipants(6, 0, 10, maleAthletes, femaleAthletes, schule));
                }
                String alias = teamRow.get("alias");
                if (alias != null && !"".equals(alias)) {
                    mannschaft.setAlias(alias);
                }

                // Set only when non-empty, so a team without starts has no disziplinStarts
                // property in the JSON.
                List<DisziplinStart> generatedDisciplineStarts = generatedDisciplineStarts(mannschaft.getTeilnehmer(), disciplineInfos, wkId);
                if (!generatedDisciplineStarts.isEmpty()) {
                    mannschaft.setDisziplinStarts(generatedDisciplineStarts);
                }
                mannschaften.add(mannschaft);
            }
        }
        return result;
    }

    /**
     * Turns each entry of disciplineInfos into DisziplinStart objects for one team. Participants
     * are taken from the team's own list, and ids are drawn at random without repeats inside one
     * entry.
     */
    private static List<DisziplinStart> generatedDisciplineStarts(@NotNull Teilnehmerliste teilnehmer,
                                                                  List<DisciplineInfo> disciplineInfos, Long wkId) {

        List<DisziplinStart> starts = new ArrayList<>();
        for (DisciplineInfo discInfo : disciplineInfos) {
            DisciplineInfo.DisciplineGroupInfo groupInfo = discInfo.getGroupInfo(wkId);
            if (groupInfo == null) {
                // A group whose members all fail the filter, or a plain discipline not meant for
                // this competition, produces no starts. A matching plain discipline is wrapped in
                // a one-member group so both cases share the loop below.
                if (discInfo.groupInfo != null || !discInfo.isForWk(wkId)) {
                    continue;
                }
                groupInfo = new DisciplineInfo.DisciplineGroupInfo(false, discInfo);
            }

            // Map der Starts für die ausgewählte Disziplinengruppe => key == Disziplin-ID
            Map<Long, DisziplinStart> discGroupStarts = new HashMap<>();
            // A fresh copy is made for every entry, so a participant can start in several entries
            // but at most once within one entry or group.
            List<Teilnehmer> parts = new ArrayList<Teilnehmer>(teilnehmer.getItems());
            // The number of attempts comes from the outer entry, not the drawn member: 10 for each
            // group and 3 for discipline 570.
            for (int starterIndex = 0; starterIndex < discInfo.getMaxStarterPerTeam(); starterIndex++) {
                DisciplineInfo curDiscInfo = groupInfo.getRandomDisc();
                long id = curDiscInfo.getId();
                // Starts of the same member are merged into one DisziplinStart keyed by its id.
                // That DisziplinStart is stored before any starter is known, so it can end up with
                // an empty starter list if every attempt for it runs out of participants.
                DisziplinStart discStart = discGroupStarts.get(id);
                if (discStart == null) {
                    discStart = new DisziplinStart();
                    discStart.setDisziplinId(id);
                    discStart.setStarter(new ArrayList<>());
                    discGroupStarts.put(id, discStart);
                }
                List<Starter> starter = discStart.getStarter();
                Starter start = new Starter();
                start.setMeldeleistung(getRandomResult(curDiscInfo));
                List<Long> partIds = new ArrayList<>();
                for (int partIndex = 0; partIndex < curDiscInfo.getTNPerStarter(); partIndex++) {
                    Long part = getAndRemoveRandomParticipant(parts);
                    // Running out part-way discards the whole start. Example: with 4 per start and
                    // 6 participants, the first start takes 4; the second gets 2, then null, is
                    // cleared and not added.
                    if (part == null) {
                        partIds.clear();
                        break;
                    }
                    partIds.add(part);
                }
                start.setAktiverStarter(true);
                start.setTeilnehmerIds(partIds);
                if (!partIds.isEmpty()) {
                    starter.add(start);
                }
            }
            for (DisziplinStart discStart : discGroupStarts.values()) {
                starts.add(discStart);
            }
        }
        return starts;
    }

    /**
     * The chosen participant is removed so it cannot be picked twice from this list. The method
     * returns null once the list is empty.
     */
    private static Long getAndRemoveRandomParticipant(List<Teilnehmer> parts) {
        if (parts.isEmpty()) {
            return null;
        }
        // Rounding makes the first and last index half as likely as the others. With 3 left,
        // random below 0.25 gives 0, 0.25 to 0.75 gives 1, and above 0.75 gives 2.
        int index = (int) Math.round((parts.size() - 1) * Math.random());
        return parts.remove(index).getId();
    }

    private static String getRandomResult(DisciplineInfo discInfo) {
        // About 30 % of starts get no result (random above 0.7). The null is then dropped from the
        // JSON.
        if (discInfo.getResultMax() < 0 || Math.random() > .7) {
            return null;
        }
        // The value is uniform in [min, max): min 6.0, max 10.0 and random 0.5 give 8.0, formatted
        // as "8.00". Locale.US forces a decimal point.
        double value = discInfo.getResultMin() + Math.random() * (discInfo.getResultMax() - discInfo.getResultMin());
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Adds minMale male and minFemale female rows, then round(random * (max - minMale -
     * minFemale)) more. Example for a mixed team (3, 3, 12): random 0.4 gives round(2.4) = 2
     * extra, 8 participants in all.
     */
    private static Teilnehmerliste getRandomParticipants(int minMale, int minFemale, int max,
                                                         List<Map<String, String>> maleAthletes,
                                                         List<Map<String, String>> femaleAthletes,
                                                         Schule schule) {
        Teilnehmerliste teilnehmerliste = new Teilnehmerliste();
    	List<Teilnehmer> teilnehmer = new ArrayList<>(); 
    	teilnehmerliste.setItems(teilnehmer);
    	for (int i = 0; i < minMale; i++) {
           	Map<String, String> athRow = getNextAthleteRow(maleAthletes, athMIndex);
           	fillTN(teilnehmer, athRow, schule);
        }
        for (int i = 0; i < minFemale; i++) {
           	Map<String, String> athRow = getNextAthleteRow(femaleAthletes, athFIndex);
           	fillTN(teilnehmer, athRow, schule);
        }
        int remainingRandom = (int)Math.round(Math.random() * (max - minMale - minFemale));
        // If minMale is 0, the extras are all female; if only minFemale is 0, they are all male.
        // Otherwise each extra is male or female with even chance. With both minimums 0, the first
        // branch applies.
        if (minMale == 0) {
            for (int i = 0; i < remainingRandom; i++) {
             	Map<String, String> athRow = getNextAthleteRow(femaleAthletes, athFIndex);
              	fillTN(teilnehmer, athRow, schule);
            }
        } else if (minFemale == 0) {
            for (int i = 0; i < remainingRandom; i++) {
             	Map<String, String> athRow = getNextAthleteRow(maleAthletes, athMIndex);
              	fillTN(teilnehmer, athRow, schule);
            }
        } else {
            for (int i = 0; i < remainingRandom; i++) {
             	Map<String, String> athRow;
                if (Math.random() < .5) {
                	athRow = getNextAthleteRow(maleAthletes, athMIndex);
                } else {
                	athRow = getNextAthleteRow(femaleAthletes, athFIndex);
                }
              	fillTN(teilnehmer, athRow, schule);
           }
        }
        return teilnehmerliste;
    }

    private static List<Map<String, String>> getAthletesBySex(List<Map<String, String>> athletenCsv,
                                                              Geschlecht sex) {
        List<Map<String, String>> result = new ArrayList<>();
        for (Map<String, String> item : athletenCsv) {
            // convSex yields null for values other than m or w (ignoring case), and equals(null)
            // is false, so such rows end up in neither list.
            if (sex.equals(convSex(item.get("Geschlecht")))) {
                result.add(item);
            }
        }
        return result;
    }

 	/**
 	 * Each participant gets a fresh id and the team's school key. Jahrgang must be an integer
 	 * string; otherwise Integer.valueOf throws NumberFormatException.
 	 */
 	private static void fillTN(List<Teilnehmer> teilnehmer, Map<String, String> athRow, Schule schule) {
   		Teilnehmer tn = new Teilnehmer();
   		tn.setId(getNextId());
   		tn.setVorname(athRow.get("Vorname"));
   		tn.setNachname(athRow.get("Nachname"));
   		String yob = athRow.get("Jahrgang");
   		tn.setJahrgang(Integer.valueOf(yob));
         tn.setGeschlecht(convSex(athRow.get("Geschlecht")));
   		tn.setSchule(schule.getDienststellenschluessel());
   		teilnehmer.add(tn);
   	}

    private static Geschlecht convSex(String s) {
        if ("m".equalsIgnoreCase(s)) {
            return Geschlecht.MAENNLICH;
        } else if ("w".equalsIgnoreCase(s)) {
            return Geschlecht.WEIBLICH;
        } else {
            return null;
        }
    }

    private static Person getNextRandomPerson(List<Map<String, String>> maleAthletes,
                                              List<Map<String, String>> femaleAthletes) {
        Person person = new Person();
        Map<String, String> athRow;
        if (Math.random() < .5) {
            athRow = getNextAthleteRow(maleAthletes, athMIndex);
        } else {
            athRow = getNextAthleteRow(femaleAthletes, athFIndex);
        }
        // TODO Sachbearbeiter, Funktion und andere Dinge setzen
        String vorname = athRow.get("Vorname");
        person.setVorname(vorname);
        String nachname = athRow.get("Nachname");
        person.setNachname(nachname);
        // The email is built from the lower-cased names. A row without Vorname or Nachname makes
        // toLowerCase throw NullPointerException.
        person.setEmail(vorname.toLowerCase() + "." + nachname.toLowerCase() + "@testschule.example");
        // Every person gets the same fixed mobile number; the school below uses it as its phone
        // number as well.
        person.setMobiltelefon("+49170123456789");
        return person;
    }

    /**
     * Schools are keyed by schuleKuerzel; for duplicate short names the later row wins.
     */
    private static Map<String, Map<String, String>> preProcessSchools(List<Map<String, String>> schulenCsv) {
        Map<String, Map<String, String>> schulen = new HashMap<>();
        for (Map<String, String> schule : schulenCsv) {
            schulen.put(schule.get("schuleKuerzel"), schule);
        }
        return schulen;
    }

    /**
     * The cursor wraps to 0 after the last row, so athletes are reused when more are needed than
     * the CSV holds; with size 3 and value 2, the cursor goes to 3 and is reset to 0. With an
     * empty list, get(0) throws IndexOutOfBoundsException.
     */
    private static Map<String, String> getNextAthleteRow(List<Map<String, String>> athletes, Holder<Integer> index) {
        index.value++;
        if (index.value >= athletes.size()) {
            index.value = 0;
        }
        return athletes.get(index.value);
    }

    /**
     * Short names missing from the map yield a placeholder school with a fixed key and name and no
     * Ort. The district and region geo elements below are the same for every school.
     */
    private static Schule getSchoolForShortName(String shortName, Map<String, Map<String, String>> schulen) {
        Schule schule = new Schule();
        Map<String, String> s = schulen.get(shortName);
        if (s != null) {
            schule.setDienststellenschluessel(s.get("DSt-Schl"));
            schule.setName(s.get("schulName"));
            Ort ort = new Ort();
            ort.setName(s.get("ort"));
            ort.setPlz(s.get("plz"));
            schule.setOrt(ort);
            schule.setTelefon("+49170123456789");
        } else {
            schule.setDienststellenschluessel("12345");
            schule.setName("Testschule");
            schule.setTelefon("+49170123456789");
        }
        schule.setAdresse("");
        GeoElement geoElement = new GeoElement();
        geoElement.setGeoEbene(GeoEbene.KR);
        geoElement.setKuerzel("TÜ");
        geoElement.setName("Tübingen (LKR)");
        schule.setKreisGeoElement(geoElement);
        // TODO nicht das korrekte GEO-Element, aber das muss reichen...
        GeoElement geoElementRB = new GeoElement();
        geoElementRB.setGeoEbene(GeoEbene.RB);
        geoElementRB.setKuerzel("TÜ");
        geoElementRB.setName("Tübingen (RB)");
        schule.setRbGeoElement(geoElementRB);
        return schule;
    }

    /**
     * Post-increment returns the current value and then advances, so ids are consecutive and
     * unique within one run.
     */
    private static Long getNextId() {
        return idCounter++;
    }

    private static void writeToFile(File outputFile, MeldungenResult meldungenResult) throws IOException, StreamWriteException, DatabindException, FileNotFoundException {
    	// NON_NULL inclusion drops every null property, such as missing results, alias or
    	// disziplinStarts.
    	ObjectMapper jsonMapper = 
    		JsonMapper
    		.builder()
    		.changeDefaultPropertyInclusion(incl ->
    			incl.withValueInclusion(JsonInclude.Include.NON_NULL))
    		.build();
    	try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile)){
    		jsonMapper.writeValue(fileOutputStream, meldungenResult);
    	}
	}
    
    /**
     * The first line supplies the keys, and each later line becomes a map from key to trimmed
     * value. The file is read as ISO-8859-1. splitBy is treated as a regular expression by
     * String.split, and quoted fields get no special handling.
     */
    public static List<Map<String, String>> scanCSV(File file, String splitBy) throws IOException {
        List<Map<String, String>> csvMap = new ArrayList<>();
        String line = "";

        try (BufferedReader br = new BufferedReader(new FileReader(file, StandardCharsets.ISO_8859_1))) {
            line = br.readLine();
            // Headings are not trimmed, so a space after a separator in the header line becomes
            // part of the key.
            List<String> headings = new ArrayList<String>(Arrays.asList(line.split(splitBy)));
            // The extra empty heading catches surplus fields. With headings a,b the row "1,2,3,4"
            // gives a=1 and b=2, then key "" is set to 3 and overwritten with 4, since i stops at
            // the last index.
            headings.add("");
            while ((line = br.readLine()) != null) {
                // String.split drops trailing empty fields, so a short row simply lacks those keys
                // and get returns null for them.
                String[] items = line.split(splitBy);
                Map<String, String> lineMap = new HashMap<>();
                csvMap.add(lineMap);
                int i = 0;
                for (String item: items) {
                    String key = headings.get(i);
                    lineMap.put(key, item.trim());
                    if (i + 1 < headings.size()) {
                        i++;
                    }
                }
            }
        }
        return csvMap;
    }
}

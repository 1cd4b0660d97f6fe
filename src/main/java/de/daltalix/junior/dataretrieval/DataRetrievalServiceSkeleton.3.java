package de.daltalix.junior.dataretrieval;

import de.daltalix.daltalix.junior.AggregatorTreeNodeType;
import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.daltalix.junior.ExceptionMessageType;
import de.daltalix.daltalix.junior.HeatParticipantsType;
import de.daltalix.daltalix.junior.LanguageType;
import de.daltalix.daltalix.junior.LockType;
import de.daltalix.daltalix.junior.TeamWithAthletesType;
import de.daltalix.daltalix.junior.UiInfoKey;
import de.daltalix.daltalix.junior.UiInfoKeyValuePair;
import de.daltalix.daltalix.junior.VersionedParticipantsType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.exceptions.Languages;
import de.daltalix.junior.businessobjects.AbstractAthlete;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.DiscListMapper;
import de.daltalix.junior.persistence.DiscListTeamMapper;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.DisciplinListItem;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.UiInfo;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.tools.StarterRegistrationHelper;

import jakarta.jws.HandlerChain;
import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.Holder;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import java.math.BigInteger;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@HandlerChain(file = "../HandlerChain.xml")
@WebService(serviceName = "DataRetrievalService")
public class DataRetrievalServiceSkeleton implements DataRetrievalPortType {

    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplinParticipants")
    @RequestWrapper(localName = "getDisciplinParticipants", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinParticipants")
    @ResponseWrapper(localName = "getDisciplinParticipantsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinParticipantsResponse")
    public void getDisciplinParticipants(
            @WebParam(name = "DisciplinID", targetNamespace = "") 
                    int disciplinID,
            @WebParam(name = "HeatNo", targetNamespace = "") 
            Integer heatNo,
            @WebParam(name = "HeatList", targetNamespace = "", mode = WebParam.Mode.OUT) 
                    Holder<java.util.List<HeatParticipantsType>> heatList,
            @WebParam(name = "ParticipantsListLocked", targetNamespace = "", mode = WebParam.Mode.OUT) 
            Holder<LockType> participantsListLocked,
            @WebParam(name = "maxParticipantsPerHeat", targetNamespace = "", mode = WebParam.Mode.OUT) 
            Holder<Integer> maxParticipantsPerHeat,
            @WebParam(name = "ListVersion", targetNamespace = "", mode = WebParam.Mode.OUT) 
                    Holder<Integer> listVersion) throws ApjRuntimeException {


        final List<HeatParticipantsTypeSortable> result = new ArrayList<HeatParticipantsTypeSortable>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            Disciplin disciplin = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinID), Disciplin.class);
            if (disciplin == null)
               throw new PersistenceException(KnownExceptions.DISC_NOT_FOUND);
            final HashMap<Map.Entry<ID, Integer>, Double> starterIdRegistrationMap = StarterRegistrationHelper.getRegistrations(disciplin);
            listVersion.value = disciplin.getListVersion();
            maxParticipantsPerHeat.value = disciplin.getMaxPartPerHeat();
            Set<DisciplinListItem> disciplinListItems = PersistenceProviderImpl.getInstance().getDisciplinListItems(disciplin, heatNo);
            final Map<Integer, Integer> athleteCountMap = new HashMap<Integer, Integer>();
            final Map<Integer, Map<Integer, DisciplinListItem>> heatLists = new HashMap<Integer, Map<Integer, DisciplinListItem>>();
            for (DisciplinListItem dli : disciplinListItems) {
                Map<Integer, DisciplinListItem> heatMap = heatLists.get(dli.getHeatNo());
                //Wenn diese Liste noch nicht erstellt wurde, erstellen wir uns die eine Helferliste die die EinträgeHeatno->Heatliste enthält
                if (heatMap == null) {
                    heatMap = new HashMap<Integer, DisciplinListItem>();
                    heatLists.put(dli.getHeatNo(), heatMap);
                    athleteCountMap.put(dli.getHeatNo(), dli.getPosInHeat());
                }
                //evtl. erhöhen wir die Anzahl der Atheleten in dieser Heatno Liste wenn die letzte Postion größer ist als die bisher bekannte
                else if (dli.getPosInHeat() > athleteCountMap.get(dli.getHeatNo()))
                    athleteCountMap.put(dli.getHeatNo(), dli.getPosInHeat());
                //Wir tragen den DisciplinList Eintrag an seiner Position in der Map ein.
                heatMap.put(dli.getPosInHeat(), dli);
            }
            //Wir Iterieren über alle HeatList Listen die wir erstellt haben. Also quasi über alle Heats.
            for (Map.Entry<Integer, Map<Integer, DisciplinListItem>> heatMapSet : heatLists.entrySet()) {
                HeatParticipantsTypeSortable heat = new HeatParticipantsTypeSortable();
                //Wir holen uns die Anzahl der Atheleten des aktuellen Heats
                Integer athleteCount = athleteCountMap.get(heatMapSet.getKey());
                //wir Iterieren über jede Position innerhalb der Heat Liste
                for (int i = 1; i <= athleteCount; i++) {
                    //wir holen uns den DisciplinListItem dessen PosInHeat == i.
                    //Bsp: i=1 -> hole dir den Athleten der an der ersten Position des Heats steht
                    DisciplinListItem disciplinListItem = heatMapSet.getValue().get(i);
                    //Wir holen uns die Liste aus dem Heat PartrizipantenList Object
                    List<VersionedParticipantsType> versionedParticipants = heat.getVersionedParticipants();
                    //Wir erstellen einen VersionedParticipants Eintrag
                    VersionedParticipantsType versionedParticipant = new VersionedParticipantsType();
                    //Wenn es keinen Listen Eintrag auf dieser Position gibt, ist ein Leerer einzutragen mit Version 0.
                    if (disciplinListItem == null) {
                        //-------HeatNo 0 ist der Space for reserves-
                        if (heatMapSet.getKey() != 0) {
                            if (disciplin.isTeamResult()) {
                                TeamWithAthletesType teamA = new TeamWithAthletesType();
                                teamA.setTeam(PersistenceProviderImpl.EMPTYTEAM.getSoapType());
                                versionedParticipant.setTeam(teamA);
                            } else {
                                versionedParticipant.setAthlete(PersistenceProviderImpl.EMPTYATHLETE.getSoapType());
                            }
                            versionedParticipant.setVersion(0);
                        }
                    } else {
                        //Wir fügen die Version des Listen Eintrages ein
                        versionedParticipant.setVersion(disciplinListItem.getVersion());
                        //wir holen uns abstractAthlete gegen den Eintragen exisitiert also Mannschaft oder Athlet
                        AbstractAthlete abstractAthlete = disciplinListItem.getAbstractAthlete();
                        //Wenn der Eintrag eine Mannschaft ist
                        if (abstractAthlete instanceof Team) {
                            TeamWithAthletesType teamA = new TeamWithAthletesType();
                            teamA.setTeam(((Team) abstractAthlete).getSoapType());
                            DiscListMapper mapper = disciplinListItem.getMapper();

                            final List<Athlete> athletesOfTeamSort = new ArrayList<Athlete>();


                            if (mapper instanceof DiscListTeamMapper && ((DiscListTeamMapper) mapper).getAssignedAthletes() != null) {
                                athletesOfTeamSort.addAll(((DiscListTeamMapper) mapper).getAssignedAthletes());
                                if (disciplin.getAgeClass().isAllRegisteredMode())
                                    Collections.sort(athletesOfTeamSort);
                                Integer starterIndex = ((DiscListTeamMapper) mapper).getStarterIndex();
                                versionedParticipant.setRegistrationResult(starterIdRegistrationMap.get(new AbstractMap.SimpleEntry<>(disciplinListItem.getAbstractAthlete().getId(), starterIndex)));
                                if (starterIndex != null) {
                                    teamA.setSubTeamIndex(BigInteger.valueOf(starterIndex));
                                }
                            } else {
                                //Wir hiolen uns alle Athleten der Mannschaft
                                Set<Athlete> athletesOfTeam = PersistenceProviderImpl.getInstance().getAthletesOfTeam((Team) abstractAthlete);
                                //Wir fügen die atheleten der Athletenliste hinzu
                                athletesOfTeamSort.addAll(athletesOfTeam);
                                Collections.sort(athletesOfTeamSort);
                                
                            }

                            //Wir Iterieren über die Athletenliste
                            for (Athlete teamMember : athletesOfTeamSort) {
                                if (teamMember == null) {
                                    teamA.getAthletes().add(PersistenceProviderImpl.EMPTYATHLETE.getSoapType());
                                } else {
                                    //und fügen diese der Liste im Team Objekt hinzu
                                    teamA.getAthletes().add(teamMember.getSoapType());
                                }
                            }

                            //Wir setzen das Team im Liste Eintrag auf das so erstellte
                            versionedParticipant.setTeam(teamA);
                        }
                        //Wenn es ein Athlet ist fügen wir diesen ein.
                        if (abstractAthlete instanceof Athlete) {
                            versionedParticipant.setRegistrationResult(starterIdRegistrationMap.get(new AbstractMap.SimpleEntry<>(disciplinListItem.getAbstractAthlete().getId(), null)));
                            versionedParticipant.setAthlete(((Athlete) abstractAthlete).getSoapType());
                        }
                    }
                    //Egal ob es ein Mannschaftseintrag oder ein Athletenintrag auf dieser Position ist oder ob es ein Eintrag mit version 0 ist oder ein Leerer Platz, es wird anschließend in die Liste von versioned Particpiants Objekten eingetragen:
                    versionedParticipants.add(versionedParticipant);
                    //Danach geht der Loop weiter und der nächte Eintrag wird an seiner Position geschrieben.
                }
                //Wenn wir alle Listen Einträge des Aktuellen Heats eingetragen haben schreiben wir die HeatNo in den HeatParticipantsType und uns den heatParticipantType in unsere Result Liste
                heat.setHeatNo(heatMapSet.getKey());
                result.add(heat);
            }
            if (disciplin.getParticipantsLocked())
                participantsListLocked.value = LockType.LOCKED;
            else
                participantsListLocked.value = LockType.UNLOCKED;

            PersistenceProviderImpl.getInstance().rollbackTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        
        Collections.sort(result);
        final List<HeatParticipantsType> resultSorted= new ArrayList<HeatParticipantsType>();
        resultSorted.addAll(result);
        heatList.value = resultSorted;
    }

    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getUiInfo")
    @WebResult(name = "Value", targetNamespace = "")
    @RequestWrapper(localName = "getUiInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetUiInfo")
    @ResponseWrapper(localName = "getUiInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetUiInfoResponse")
    public String getUiInfo(@WebParam(name = "Key", targetNamespace = "") String key,
            @WebParam(name = "AssotiatedId", targetNamespace = "") Integer assotiatedId) throws ApjRuntimeException {
        int assocId = 0;
        if (assotiatedId != null)
            assocId = assotiatedId;
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            UiInfo uiInfo = PersistenceProviderImpl.getInstance().getUiInfo(key, new ID(assocId));
            String result;
            if (uiInfo == null)
                result = "";
            else
                result = uiInfo.getValue();
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            return result;
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCompetitions")
    @WebResult(name = "Competitions", targetNamespace = "")
    @RequestWrapper(localName = "getCompetitions", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCompetitions")
    @ResponseWrapper(localName = "getCompetitionsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCompetitionsResponse")
    public List<CompetitionType> getCompetitions() throws ApjRuntimeException {
        List<CompetitionType> result = new ArrayList<CompetitionType>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            for (Competition comp : PersistenceProviderImpl.getInstance().getDatabaseObjects(Competition.class, true))
                result.add(comp.getSoapType());
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
        return result;
    }

    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getResultAggregatorTree")
    @WebResult(name = "AggregatorTree", targetNamespace = "")
    @RequestWrapper(localName = "getResultAggregatorTree", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregatorTree")
    @ResponseWrapper(localName = "getResultAggregatorTreeResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregatorTreeResponse")
    public List<AggregatorTreeNodeType> getResultAggregatorTree(
            @WebParam(name = "DisciplinId", targetNamespace = "") Integer disciplinId,
            @WebParam(name = "CompetitionId", targetNamespace = "") Integer competitionId) throws ApjRuntimeException {

        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            List<Disciplin> disciplins;
            if (disciplinId == null) {
                if (competitionId == null)
                    throw new RuntimeException("Invalid Parameters: Either disciplin or competition id must be specified");
                final Competition competition = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId.intValue()), Competition.class);
                if (competition == null)
                    throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
                disciplins = PersistenceProviderImpl.getInstance().getDatabaseObjects(Disciplin.class, competitionId.intValue());
            } else {
                disciplins = new ArrayList<Disciplin>();
                Disciplin discipline = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinId.intValue()), Disciplin.class);
                if (discipline == null)
                   throw new PersistenceException(KnownExceptions.DISC_NOT_FOUND);
                disciplins.add(discipline);
                if(disciplins.isEmpty())
                    throw new PersistenceException(KnownExceptions.DISC_ID_NOT_FOUND);
            }

            List<AggregatorTreeNodeType> result = new ArrayList<AggregatorTreeNodeType>();
            for (Disciplin disciplin : disciplins) {
                AggregatorTreeNodeType rootNode = new AggregatorTreeNodeType();
                rootNode.setID(disciplin.getId().getSoapId());
                rootNode.getOutputConnections().addAll(disciplin.getConnectedAggregatorTree());
                result.add(rootNode);
            }
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            return result;

        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }


    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getUiInfos")
    @WebResult(name = "Values", targetNamespace = "")
    @RequestWrapper(localName = "getUiInfos", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetUiInfos")
    @ResponseWrapper(localName = "getUiInfosResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetUiInfosResponse")
    public List<UiInfoKeyValuePair> getUiInfos(
            @WebParam(name = "Keys", targetNamespace = "") List<UiInfoKey> keys) throws ApjRuntimeException {
        int assocId = 0;

        List<UiInfoKeyValuePair> result = new ArrayList<UiInfoKeyValuePair>();
        if (keys == null)
            return result;
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            for (UiInfoKey key : keys) {
                if (key.getAssotiatedId() != null)
                    assocId = key.getAssotiatedId();
                else
                    assocId = 0;
                String currentKey = key.getKey();
                if (currentKey == null || "".equals(currentKey)) {
                    Collection<UiInfo> uiInfos = PersistenceProviderImpl.getInstance().getUiInfos(new ID(assocId));
                    for (UiInfo info : uiInfos)
                        result.add(info.getSoapType());
                } else {
                    final UiInfoKeyValuePair keyValuePair = new UiInfoKeyValuePair();
                    keyValuePair.setKey(key);
                    UiInfo uiInfo = PersistenceProviderImpl.getInstance().getUiInfo(currentKey, new ID(assocId));
                    if (uiInfo == null)
                        keyValuePair.setValue("");
                    else
                        keyValuePair.setValue(uiInfo.getValue());
                    result.add(keyValuePair);

                }

            }

            PersistenceProviderImpl.getInstance().rollbackTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        return result;
    }

    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getLanguages")
    @WebResult(name = "Languages", targetNamespace = "")
    @RequestWrapper(localName = "getLanguages", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetLanguages")
    @ResponseWrapper(localName = "getLanguagesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetLanguagesResponse")
    public List<LanguageType> getLanguages() throws ApjRuntimeException {
        List<LanguageType> result = new ArrayList<LanguageType>();
        for (Languages lang : Languages.values()) {
            LanguageType lt = new LanguageType();
            lt.setLanguageId(new ID(lang.ordinal()).getSoapId());
            lt.setLanguageName(lang.getName());
            result.add(lt);
        }
        return result;
    }


    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getExceptionMessages")
    @WebResult(name = "Messages", targetNamespace = "")
    @RequestWrapper(localName = "getExceptionMessages", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetExceptionMessages")
    @ResponseWrapper(localName = "getExceptionMessagesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetExceptionMessagesResponse")
    public List<ExceptionMessageType> getExceptionMessages(
            @WebParam(name = "LanguageId", targetNamespace = "") int languageId) throws ApjRuntimeException {
        List<ExceptionMessageType> result = new ArrayList<ExceptionMessageType>();
        for (KnownExceptions ex : KnownExceptions.values()) {
            ExceptionMessageType emt = new ExceptionMessageType();
            emt.setExceptionID(ex.ordinal());
            int id = -(new ID(languageId)).getSoapId();
            Languages language = null;
            for (Languages lang : Languages.values()) {
                if (lang.ordinal() == id) {
                    language = lang;
                    break;
                }
            }
            if (language == null)
                throw new ApjRuntimeException(new PersistenceException(KnownExceptions.LANG_UNSUPPORTED));
            emt.setExceptionMessage(ex.getRawMsg(language));
            result.add(emt);
        }
        return result;
    }

    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getToplevelSourceDisciplines")
    @WebResult(name = "Disciplines", targetNamespace = "")
    @RequestWrapper(localName = "getToplevelSourceDisciplines", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetToplevelSourceDisciplines")
    @ResponseWrapper(localName = "getToplevelSourceDisciplinesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetToplevelSourceDisciplinesResponse")
    public List<de.daltalix.daltalix.junior.DisciplineType> getToplevelSourceDisciplines(
            @WebParam(name = "ResultAggregatorId", targetNamespace = "") int resultAggregatorId) throws ApjRuntimeException {
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            List<Disciplin> discList = new ArrayList<Disciplin>();

            discList.addAll(DataRetrievalIntermediateLayer.getToplevelDiscs(resultAggregatorId));

            Collections.sort(discList);
            List<DisciplineType> result = new ArrayList<DisciplineType>();

            for (Disciplin disc : discList)
                result.add(disc.getSoapType());

            PersistenceProviderImpl.getInstance().rollbackTransaction();
            return result;
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

}

package de.daltalix.junior.dataretrieval;
import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.daltalix.junior.ResultAggregatorInstanceType;
import de.daltalix.daltalix.junior.ResultAggregatorTemplateType;
import de.daltalix.daltalix.junior.ResultTableType;
import de.daltalix.daltalix.junior.ScheduleItemType;
import de.daltalix.daltalix.junior.StringSearchType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AggregatorInterface;
import de.daltalix.junior.businessobjects.ResultProvider;
import de.daltalix.junior.businessobjects.ResultTable;
import de.daltalix.junior.persistence.AgeClass;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.DisciplinePlaceDisciplineMapper;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.SquadScheduleItem;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.resultaggregators.AbstractResultAggregator;
import de.daltalix.junior.resultaggregators.TemplateAggregatorStore;

import jakarta.jws.HandlerChain;
import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.Holder;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

@HandlerChain(file="../HandlerChain.xml")

@WebService(serviceName = "DataRetrievalService")
public class DataRetrievalServiceSkeleton implements DataRetrievalPortType {

    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplines")
    @WebResult(name = "Disciplin", targetNamespace = "")
    @RequestWrapper(localName = "getDisciplines", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplines")
    @ResponseWrapper(localName = "getDisciplinesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinesResponse")
    public java.util.List<DisciplineType> getDisciplines(
        @WebParam(name = "CompetitionID", targetNamespace = "")
        java.lang.Integer competitionID,
        @WebParam(name = "Name", targetNamespace = "")
        StringSearchType name,
        @WebParam(name = "AgeClassID", targetNamespace = "")
        java.lang.Integer ageClassID
    ) throws ApjRuntimeException { 
        List<DisciplineType> result = new ArrayList<DisciplineType>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            List<Disciplin> found = null;
            if(competitionID!=null) found=PersistenceProviderImpl.getInstance().getDatabaseObjects(Disciplin.class, competitionID);
            else found = PersistenceProviderImpl.getInstance().getDatabaseObjects(Disciplin.class, false);
            // look for matching name
            if(name!=null){
                Iterator<Disciplin> it = found.iterator();
                //if case sensitive, compare the names straight
                String searchName = name.getName();
                while(it.hasNext()){
                    if(name.isCaseSensitive()){
                        if(!searchName.equals(it.next().getName())) it.remove();
                    } else {
                        if(!searchName.toUpperCase().equals(it.next().getName().toUpperCase())) it.remove();
                    }
                }
            }
            // look for matching age class
            if(ageClassID!=null){
                Iterator<Disciplin> it = found.iterator();
                // compare the age class ID to the stored one - remove iteration item if they are not equal
                while(it.hasNext()){
                    AgeClass ageClass = it.next().getAgeClass();
                    if(ageClass==null) it.remove();
                    else {
                        if(!ageClass.getId().equals(new ID(ageClassID))) it.remove();
                    }
                } 
            }
            // sort and add to result
            java.util.Collections.sort(found);
            for(Disciplin d:found){
                // add to result
                result.add(d.getSoapType());
            }
        } catch(Exception e){
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
        return result;
    }

    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplineInfo")
    @RequestWrapper(localName = "getDisciplineInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineInfo")
    @ResponseWrapper(localName = "getDisciplineInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineInfoResponse")
    public void getDisciplineInfo(
        @WebParam(name = "DisciplinID", targetNamespace = "")
        java.lang.Integer disciplinID,
        @WebParam(name = "CompetitionId", targetNamespace = "")
        java.lang.Integer competitionId,
        @WebParam(name = "DisciplineBarcodeId", targetNamespace = "")
        java.lang.Integer disciplineBarcodeId,
        @WebParam(name = "Disciplin", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<DisciplineType> disciplin,
        @WebParam(name = "Competition", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<CompetitionType> competition
    ) throws ApjRuntimeException { 
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            Disciplin disciplin1 = null;
            if(disciplinID!=null) {
                disciplin1 = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinID), Disciplin.class);
            } else if(disciplineBarcodeId!=null && competitionId!=null) {
                Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId), Competition.class);
                if(comp==null){
                    throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
                }
                disciplin1 = PersistenceProviderImpl.getInstance().getCustomIDObject(comp, disciplineBarcodeId, Disciplin.class);
            }
            if(disciplin1==null){
                throw new PersistenceException(KnownExceptions.DISC_ID_NOT_FOUND);
            }
            disciplin.value = disciplin1.getSoapType();
            competition.value = disciplin1.getCompetition().getSoapType();
        } catch(Exception e){
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
    }

    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getScheduleItemInfo")
    @RequestWrapper(localName = "getScheduleItemInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetScheduleItemInfo")
    @ResponseWrapper(localName = "getScheduleItemInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetScheduleItemInfoResponse")
    public void getScheduleItemInfo(
        @WebParam(name = "ScheduleItemID", targetNamespace = "")
        int scheduleItemID,
        @WebParam(name = "resolveLinkedItems", targetNamespace = "")
        java.lang.Boolean resolveLinkedItems,
        @WebParam(name = "ScheduleItem", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<ScheduleItemType> scheduleItem,
        @WebParam(name = "Competition", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<CompetitionType> competition
    ) throws ApjRuntimeException { 
        if(resolveLinkedItems==null) resolveLinkedItems = false;
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            SquadScheduleItem ssi = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(scheduleItemID), SquadScheduleItem.class);
            if(ssi==null) throw new PersistenceException(KnownExceptions.SCHEDULE_ITEM_NOT_FOUND);
            // resolve linked items
            List<SquadScheduleItem> possibleLinkedItems;
            if(resolveLinkedItems){
                // linked items are looked up through the first discipline place of the schedule item
                List<DisciplinePlaceDisciplineMapper> disciplinePlaces = ssi.getDisciplinePlace();
                if(disciplinePlaces.isEmpty()) possibleLinkedItems = new ArrayList<>();
                else possibleLinkedItems = new ArrayList<>(PersistenceProviderImpl.getInstance().getScheduleItemsForDisciplinePlace(disciplinePlaces.getFirst().getDisciplinePlace()));
            } else {
                possibleLinkedItems = new ArrayList<>();
            }
            scheduleItem.value = ssi.getSoapType(possibleLinkedItems);
            competition.value = ssi.getCompetition().getSoapType();
        } catch (Exception e){
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
    }

    static class ResAggTempCompareHelper implements Comparator<ResultAggregatorTemplateType>{
        static final ResAggTempCompareHelper RES_AGG_COMP_INSTANCE = new ResAggTempCompareHelper();

        @Override
        public int compare(ResultAggregatorTemplateType o1, ResultAggregatorTemplateType o2) {
            return o1.getName().compareTo(o2.getName());
        }
    }

    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getResultAggregators")
    @WebResult(name = "ResultAggregator", targetNamespace = "")
    @RequestWrapper(localName = "getResultAggregators", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregators")
    @ResponseWrapper(localName = "getResultAggregatorsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregatorsResponse")
    public java.util.List<ResultAggregatorTemplateType> getResultAggregators(
        @WebParam(name = "CompetitionID", targetNamespace = "")
        int competitionID,
        @WebParam(name = "Name", targetNamespace = "")
        StringSearchType name,
        @WebParam(name = "SupportedInput", targetNamespace = "")
        ResultTableType supportedInput
    ) { 
        List<ResultAggregatorTemplateType> result = new ArrayList<ResultAggregatorTemplateType>();
        List<AbstractResultAggregator> registeredTemplateAggregators = new ArrayList<AbstractResultAggregator>(TemplateAggregatorStore.getRegisteredTemplateAggregators());
        Collections.sort(registeredTemplateAggregators);
        for(AbstractResultAggregator aggr:registeredTemplateAggregators){
            // if search specified, filter by identifier
            if(name!=null){
                String searchName = name.getName();
                if(name.isCaseSensitive()){
                    if(!searchName.equals(aggr.getIdentifier())) continue;
                } else {
                    if(!searchName.toUpperCase().equals(aggr.getIdentifier().toUpperCase())) continue;
                }
            }
            // if input type specified, match to input
            if(supportedInput!=null){
                if(!aggr.isInputSupported(new AggregatorInterface(supportedInput.isTeam(), supportedInput.getResultsPerRow(), null))) continue;
            }
            // add the soap type to result
            result.add(aggr.getSoapType());
        }
        // sort the soap types by name
        Collections.sort(result, ResAggTempCompareHelper.RES_AGG_COMP_INSTANCE);
        return result;
    }

    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getResultAggregatorInfo")
    @WebResult(name = "ResultAggregator", targetNamespace = "")
    @RequestWrapper(localName = "getResultAggregatorInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregatorInfo")
    @ResponseWrapper(localName = "getResultAggregatorInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregatorInfoResponse")
    public ResultAggregatorTemplateType getResultAggregatorInfo(
        @WebParam(name = "ResultAggregatorID", targetNamespace = "")
        int resultAggregatorID
    ) throws ApjRuntimeException { 
        // return the soap type of matching template aggregator or exception upon abortion
        ID id = new ID(resultAggregatorID);
        AbstractResultAggregator templateAggregator = TemplateAggregatorStore.getTemplateAggregator(id);
        if(templateAggregator==null){
            PersistenceProviderImpl.getInstance().beginTransaction(true);
            try{
                ResultProvider resAgg = PersistenceProviderImpl.getInstance().getResultProvider(id);
                if(resAgg==null) throw new PersistenceException(KnownExceptions.AGG_TEMPLATE_NOT_FOUND);
                if(resAgg instanceof ResultAggregator){
                    templateAggregator = ((ResultAggregator) resAgg).getTemplateAggregator();
                }
                if(templateAggregator==null) throw new PersistenceException(KnownExceptions.AGG_TEMPLATE_NOT_ASSIGNED);
                PersistenceProviderImpl.getInstance().rollbackTransaction();
            } catch(Exception e){               
                PersistenceProviderImpl.getInstance().rollbackTransaction();
                throw new ApjRuntimeException(e);
            } 
        }
        return templateAggregator.getSoapType();
    }

    @Override
    public ResultAggregatorInstanceType getResultAggregator(
        int resultAggregatorId
    ) throws ApException { 
        ResultAggregator resAgg;
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try{
            resAgg = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(resultAggregatorId), ResultAggregator.class);
            if(resAgg==null) throw new PersistenceException(KnownExceptions.AGG_ID_NOTFOUND);
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            return resAgg.getSoapType();
        }catch(Exception e){          
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getResultTable")
    @RequestWrapper(localName = "getResultTable", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultTable")
    @ResponseWrapper(localName = "getResultTableResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultTableResponse")
    public void getResultTable(
        @WebParam(name = "ResultProviderID", targetNamespace = "")
        int resultProviderID,
        @WebParam(name = "ResultTableType", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<ResultTableType> resultTableType,
        @WebParam(name = "Results", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<List<AssignedResultType>> results
    ) throws ApjRuntimeException { 
        PersistenceProviderImpl p = PersistenceProviderImpl.getInstance();
        p.beginTransaction(true, 120, true);
        try{
            ResultProvider resProvider = p.getResultProvider(new ID(resultProviderID));
            if(resProvider==null) throw new PersistenceException(KnownExceptions.PROVIDER_NOT_FOUND);
            ResultTable result = resProvider.getResult();
            resultTableType.value = result.getInfoSoapType();
            results.value = result.getResultsSoapType();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
    }
    

    
}

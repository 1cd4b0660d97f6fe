package de.daltalix.junior.persistence;

import de.daltalix.daltalix.junior.ResultAggregatorInstanceInfoType;
import de.daltalix.daltalix.junior.ResultAggregatorInstanceType;
import de.daltalix.daltalix.junior.ResultTableType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AgeClassInterface;
import de.daltalix.junior.businessobjects.AggregatorInterface;
import de.daltalix.junior.businessobjects.ResultProvider;
import de.daltalix.junior.businessobjects.ResultTable;
import de.daltalix.junior.businessobjects.ResultTableRow;
import de.daltalix.junior.businessobjects.ResultUnit;
import de.daltalix.junior.dataretrieval.DataRetrievalIntermediateLayer;
import de.daltalix.junior.exceptions.AggregatorTemplateNotFoundException;
import de.daltalix.junior.exceptions.InvalidInputTableException;
import de.daltalix.junior.exceptions.InvalidParamsException;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.cup.Cup;
import de.daltalix.junior.persistence.cup.CupAgeClass;
import de.daltalix.junior.persistence.cup.CupAthlete;
import de.daltalix.junior.persistence.cup.CupTeam;
import de.daltalix.junior.persistence.jaxb.IDAdapter;
import de.daltalix.junior.resultaggregators.AbstractResultAggregator;
import de.daltalix.junior.resultaggregators.TemplateAggregatorStore;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Transient;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

/**
 * Represents a "configured" version of an AggregateTemplate. Can be used as a DiscAggregator or as
 * an Result Aggregator for Competition level. The mapping of parameter names to parameter values is
 * done by the sortable ResAggParameter list.
 */
@Entity(name = "ResultAggregator")
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@Cache(isolation = CacheIsolationType.ISOLATED)
@XmlType()
@XmlAccessorType(XmlAccessType.FIELD)
public class ResultAggregator
    extends AbstractResultProvider
    implements ResultProvider, Comparable<ResultAggregator>
{

  /**
   * Serialized as an XML ID through IDAdapter, so other elements can reference this aggregator.
   * The field starts at 0 until the table generator assigns a value.
   */
  @XmlAttribute @XmlID @XmlJavaTypeAdapter(IDAdapter.class) @Id @GeneratedValue(strategy = GenerationType.TABLE)
  private Long id = 0L;

  @Column(name = "CLASSID")
  private Long templateClassId;

  /**
   * Not persisted and not serialized. It only caches the competition found by getCompetition.
   */
  @XmlTransient
  @Transient
  private Competition compCache;

  /**
   * A non-null cup makes this a cup aggregator. In XML it is written as a reference to the cup's
   * ID.
   */
  @XmlIDREF
  @ManyToOne
  @JoinColumn(name = "CUP_ID")
  private Cup cup;

  public ResultAggregator()
  {
    this.compCache = null;
  }

  /**
   * Creates a competition-level aggregator. The cup stays null and the given competition is
   * cached.
   */
  public ResultAggregator(ID templateClassId, Competition comp)
  {
    this.compCache = comp;
    this.templateClassId = templateClassId.getId();
    this.cup = null;
  }

  @Override
  public ID getId()
  {
    return new ID(id);
  }

  public boolean isCupAggregator()
  {
    return cup != null;
  }

  public Cup getCup()
  {
    return cup;
  }

  @Override public AggregatorInterface getOutputInterface()
      throws InvalidParamsException, ApjRuntimeException, PersistenceException
  {
    try
    {
      return getTemplateAggregator().getOutputInterface(this);
    }
    catch (AggregatorTemplateNotFoundException e)
    {
      throw new ApjRuntimeException(e);
    }
  }

  /*
   * Calculate the Union of all Aggregators connected with this.
   */
  public AggregatorInterface getInputTableFormat() throws PersistenceException, ApjRuntimeException,
          InvalidParamsException
  {
    PersistenceProviderImpl.getInstance().checkTransaction(false);
    AggregatorInterface result;
    result = (AggregatorInterface) getInputTableFormatCache().getCachedObject();
    if (result != null)
    {
      return result;
    }

    Set<ResultProvider> connectedResAggInputs =
            PersistenceProviderImpl.getInstance().getConnectedResAggInputs(this);
    Iterator<ResultProvider> it = connectedResAggInputs.iterator();
    if (!it.hasNext())
    {
      throw new PersistenceException(KnownExceptions.NO_INPUT_ON_AGG_P1, getName());
    }
    ResultProvider inputAgg = it.next();
    ResultProvider firstAgg = inputAgg;
    AggregatorInterface resultFormat = inputAgg.getOutputInterface();
    ResultUnit resultUnit = resultFormat.getResultUnit();
    Set<Result.ResultType> resultTypes = resultFormat.getSupportedResultTypes();
    int attempts = resultFormat.getAttempts();

    // Inputs are combined in the same iteration order that getInputTable uses. Attempts are
    // summed: inputs with 3 and 2 attempts give 5. The result unit stays set only if every input
    // reports an equal unit; otherwise it becomes null.
    while (it.hasNext())
    {
      inputAgg = it.next();
      AggregatorInterface mergeFormat = inputAgg.getOutputInterface();
      if (resultUnit != null && !resultUnit.equals(mergeFormat.getResultUnit()))
      {
        resultUnit = null;
      }
      // All inputs must agree on team versus athlete input. The first input decides which kind is
      // expected.
      if (mergeFormat.isTeamInput() != resultFormat.isTeamInput())
      {
        throw new PersistenceException(KnownExceptions.INPUT_MIXING_P3, firstAgg.getName(),
                                       inputAgg.getName(), getName());
      }
      attempts += mergeFormat.getAttempts();
      resultTypes.addAll(mergeFormat.getSupportedResultTypes());
    }
    result = new AggregatorInterface(resultFormat.isTeamInput(), attempts, resultUnit, resultTypes);

    // The merged format is cached, so later calls skip the provider lookups.
    getInputTableFormatCache().setCache(result);
    return result;
  }

  public ResultTable getInputTable() throws PersistenceException, ApjRuntimeException
  {
    return getInputTable(false);
  }

  /**
   * Get the Result Table containing combination of all attached Input Aggregators to this. If
   * senseful, all input aggregators are merged by athlete or team
   * @param completedOnly only require completed (i.e all inputs split are complete)
   * @return Result Table with all Input Aggregators merged
   * @throws PersistenceException
   * @throws ApjRuntimeException
   */
  public ResultTable getInputTable(boolean completedOnly)
      throws PersistenceException, ApjRuntimeException
  {

    try
    {
      PersistenceProviderImpl.getInstance().checkTransaction(false);
      Set<ResultProvider> connectedResAggInputs =
              PersistenceProviderImpl.getInstance().getConnectedResAggInputs(this);
      Iterator<ResultProvider> it = connectedResAggInputs.iterator();
      if (!it.hasNext())
      {
        throw new PersistenceException(KnownExceptions.NO_INPUT_ON_AGG_P1, getName());
      }
      ResultProvider firstAgg = null;

      /*
       * We first get the first connected Result Table. If only completed inputs are requested and
       * this one has not completed yet, the following ones are checked until a completed one is
       * found. If none is found, an empty table is used.
       */
      ResultTable result = null;
      // Takes the first table that is acceptable. If completedOnly skips a table, an empty table
      // with the same format stands in until a complete one is found. If none is found, the empty
      // table is the result.
      while (it.hasNext())
      {
        firstAgg = it.next();
        result = mapCupCompResult(firstAgg);
        if (!completedOnly || result.isAllInputsComplete())
        {
          break;
        }
        result = new ResultTable(0, firstAgg.isTeamResult(), result.getResultFormat(),
                                 new ArrayList<>(), false);
      }

      /*
       * Go through all connected result providers and merge the results.
       */
      while (it.hasNext())
      {
        ResultProvider curAgg = it.next();
        ResultTable toMerge = mapCupCompResult(curAgg);
        if (toMerge.isTeamResult() != result.isTeamResult())
        {
          throw new PersistenceException(KnownExceptions.INPUT_MIXING_P3, firstAgg.getName(),
                                         curAgg.getName(), getName());
        }
        if (!completedOnly || toMerge.isAllInputsComplete())
        {
          mergeResultTable(result, toMerge);
        }
      }

      return result;
    }
    catch (Exception e)
    {
      throw new ApjRuntimeException(e);
    }
  }

  /**
   * Remaps the Result Provider provider to cup results. Only for cup aggregators; results of other
   * cup aggregators and all results for non-cup aggregators are forwarded directly.
   * Athlete and team ids are exchanged with the corresponding cup athlete ids/cup team ids.
   * Athletes and teams that are not finishers in the cup are removed from the table.
   * Athletes or teams not existing in cup are treated as error condition.
   * @param provider the provider to take the results from
   * @return the cup results, remapped to the cup athletes and cup teams ids
   */
  private ResultTable mapCupCompResult(ResultProvider provider)
      throws PersistenceException, ApjRuntimeException
  {
    ResultTable result = provider.getResult();

    // Non-cup aggregators and inputs that are themselves cup aggregators pass the table through
    // unchanged. Only competition results are rewritten to cup ids here.
    if (isCupAggregator())
    {
      if (provider instanceof ResultAggregator && ((ResultAggregator) provider).isCupAggregator())
      {
        // don't remap cup aggregators.
        return result;
      }
      Iterator<ResultTableRow> iterator = result.getResultRows().iterator();
      while (iterator.hasNext())
      {
        ResultTableRow row = iterator.next();

        // map the athlete
        if (row.getAthleteID() != null)
        {
          CupAthlete cupAthlete = getCup().mapCupCompAthlete(row.getAthleteID());
          if (cupAthlete == null)
          {
            // Inconsistent, athlete not existing
            throw new RuntimeException("Athlete cannot be mapped to cup athlete. Inconsistent data?");
          }
          // Athletes that are in the cup but are not finishers are dropped from the table, not
          // kept with empty results.
          if (!cup.isFinisher(cupAthlete))
          {
            iterator.remove();
            continue;
          }
          row.setAssociatedAthleteId(cupAthlete.getId());
        }

        // map the teams
        Collection<ID> compTeamIds = row.getTeamIds();
        row.clearAssociatedTeamIds();
        for (ID teamId : compTeamIds)
        {
          CupTeam cupTeam = getCup().mapCupCompTeam(teamId);
          if (cupTeam != null)
          {
            if (cup.isFinisher(cupTeam))
            {
              row.addAssociatedTeamId(cupTeam.getId());
            }
          }
          else
          {
            // Inconsistent, team not existing.
            throw new RuntimeException(
                "Team " + teamId + " cannot be mapped to cup team. Inconsistent data?");
          }
        }

        // A team-only row whose teams all failed the finisher check has nothing left to identify
        // it, so it is dropped.
        if (row.getAthleteID() == null && row.getTeamIds().isEmpty())
        {
          // Remove empty result rows (team result only for teams not finishing in cup)
          iterator.remove();
        }
      }
    }
    return result;
  }

  /**
   * Merge a (probably remapped) ResultTable into a target resulttable. prerequisite: resultFormat
   * of source must match resultFormat of target!!
   * @param target the result table to merge the data into
   * @param additionalSource the additional data source
   */
  private void mergeResultTable(ResultTable target, ResultTable additionalSource)
  {
    // Merging keeps every row the same width: each row holds the target's columns first, then the
    // source's. Example: target with 2 columns per row, source with 3. A matched row gets the
    // source's 3 results appended. A target row with no match gets 3 EMPTY results. A source-only
    // row gets 2 leading EMPTY results and then its own 3. The table width becomes 5.
    if (!additionalSource.isAllInputsComplete())
    {
      target.setAllInputsComplete(false);
    }
    
    // Merge first: merge matching athletes or teams in existing result rows
    Set<Integer> notCopiedItems = new HashSet<>();
    // Starts by assuming every source row is unmatched. Each source row that matches a target row
    // is removed from this set, and whatever is left over is appended afterwards.
    for (int i = 0; i < additionalSource.getResultRows().size(); i++)
    {
      notCopiedItems.add(i);
    }
    for (ResultTableRow row : target.getResultRows())
    {
      ResultTableRow additionalRow = null;
      if (row.getAthleteID() != null)
      {
        additionalRow = additionalSource.getAthleteIdsResult(row.getAthleteID());
      }
      else
      {
        if (!row.getTeamIds().isEmpty())
        {
          // Team rows are matched only through the first team id of the target row.
          additionalRow = additionalSource.getTeamIdsResult(row.getTeamIds().iterator().next());
        }
      }
      if (additionalRow != null)
      {
        // add to this row
        row.getResults().addAll(additionalRow.getResults());
        if (additionalRow.getAthleteID() != null)
        {
          row.setAssociatedAthleteId(additionalRow.getAthleteID());
        }
        row.addAssociatedTeamIds(additionalRow.getTeamIds());
        row.setSubTeamIndex(additionalRow.getSubTeamIndex());
        // Uses the source row's position as found by indexOf, so only the first equal row in the
        // source is marked as copied.
        notCopiedItems.remove(additionalSource.getResultRows().indexOf(additionalRow));
      }
      else
      {
        // insert empty columns
        for (int i = 0; i < additionalSource.getNumberOfResultsInRows(); i++)
        {
          row.getResults().add(new Result(null, Result.ResultType.EMPTY));
        }
      }
    }
    
    // Then copy the rest which has not yet been merged
    for (Integer notCopiedIndex : notCopiedItems)
    {
      ResultTableRow additionalRow = additionalSource.getResultRows().get(notCopiedIndex);
      List<Result> results = new ArrayList<>();
      for (int i = 0; i < target.getNumberOfResultsInRows(); i++)
      {
        results.add(new Result(null, Result.ResultType.EMPTY));
      }
      results.addAll(additionalRow.getResults());
      ResultTableRow newRow = new ResultTableRow(results);
      newRow.setAssociatedAthleteId(additionalRow.getAthleteID());
      newRow.addAssociatedTeamIds(additionalRow.getTeamIds());
      newRow.setSubTeamIndex(additionalRow.getSubTeamIndex());
      target.getResultRows().add(newRow);
    }

    // and finally: update the "attempts" in the output table.
    target.setNumberOfResultsInRows(target.getNumberOfResultsInRows() + additionalSource.getNumberOfResultsInRows());
  }

  @Override public ResultTable getResult() throws PersistenceException, ApjRuntimeException
  {
    // Callers get a new ResultTable built from the cached one, never the cached instance.
    // getInputTable removes rows from and appends rows to the tables it receives.
    ResultTable result = (ResultTable) getResultCache().getCachedObject();
    if (result != null)
    {
      return new ResultTable(result);
    }

    try
    {
      result = getTemplateAggregator().getResult(this);
      getResultCache().setCache(result);
      return new ResultTable(result);
    }
    catch (AggregatorTemplateNotFoundException e)
    {
      // The template exceptions are reported as PersistenceException codes without the original
      // exception attached.
      throw new PersistenceException(KnownExceptions.AGG_TEMPLATE_NOT_FOUND);
    }
    catch (InvalidInputTableException e)
    {
      throw new PersistenceException(KnownExceptions.INVALID_INPUT_TABLE);
    }
  }

  @Override
  public boolean isTeamResult() throws PersistenceException, ApjRuntimeException
  {
    try
    {
      return getTemplateAggregator().isTeamResult(this);
    }
    catch (AggregatorTemplateNotFoundException e)
    {
      throw new PersistenceException(KnownExceptions.AGG_TEMPLATE_NOT_FOUND);
    }
    catch (InvalidInputTableException e)
    {
      throw new PersistenceException(KnownExceptions.INVALID_INPUT_TABLE);
    }
  }

  @Override
  public int getMaxAttempts() throws PersistenceException, ApjRuntimeException
  {
    try
    {
      return getTemplateAggregator().getMaxAttempts(this);
    }
    catch (AggregatorTemplateNotFoundException e)
    {
      throw new PersistenceException(KnownExceptions.AGG_TEMPLATE_NOT_FOUND);
    }
    catch (InvalidInputTableException e)
    {
      throw new PersistenceException(KnownExceptions.INVALID_INPUT_TABLE);
    }
  }

  public AbstractResultAggregator getTemplateAggregator() throws AggregatorTemplateNotFoundException
  {
    AbstractResultAggregator templateAggregator =
            TemplateAggregatorStore.getTemplateAggregator(new ID(templateClassId));
    if (templateAggregator == null)
    {
      throw new AggregatorTemplateNotFoundException();
    }
    return templateAggregator;
  }

  public double[] getParameters()
      throws PersistenceException, AggregatorTemplateNotFoundException, ApjRuntimeException
  {
    PersistenceProviderImpl.getInstance().checkTransaction(false);
    List<ResAggParameter> resAggParameters = getResAggParameters();
    double[] result = new double[resAggParameters.size()];
    int i = 0;
    for (ResAggParameter resAggParam : getResAggParameters())
    {
      result[i] = resAggParam.getValue();
      i++;
    }
    return result;
  }

  public Set<ResAggParameter> usesParameterReference(String key) throws PersistenceException
  {
    PersistenceProviderImpl.getInstance().checkTransaction(false);
    Set<ResAggParameter> result = new HashSet<>();
    if (key != null)
    {
      Collection<ResAggParameter> resAggParameters =
              PersistenceProviderImpl.getInstance().getResAggParams(this);
      for (ResAggParameter param : resAggParameters)
      {
        if (key.equals(param.getGlobalLink()))
        {
          result.add(param);
        }
      }
    }
    return result;
  }

  private List<ResAggParameter> getResAggParameters()
      throws PersistenceException, AggregatorTemplateNotFoundException
  {
    PersistenceProviderImpl.getInstance().checkTransaction(false);
    List<ResAggParameter> result = new ArrayList<>();
    // There is one stored parameter for each parameter name of the template, fetched by index. The
    // array from getParameters follows this index order.
    int size = getTemplateAggregator().getParameterNames().size();
    for (int i = 0; i < size; i++)
    {
      result.add(PersistenceProviderImpl.getInstance().getResAggParam(this, i));
    }
    return result;
  }

  public ResultAggregatorInstanceInfoType getInfoSoapType()
      throws PersistenceException, ApjRuntimeException
  {
    return buildSoapType(true);
  }

  public ResultAggregatorInstanceType getSoapType()
      throws PersistenceException, ApjRuntimeException
  {
    return buildSoapType(false);
  }

  private ResultAggregatorInstanceType buildSoapType(boolean infoOnly)
      throws ApjRuntimeException
  {
    try
    {
      PersistenceProviderImpl.getInstance().checkTransaction(false);
      ResultAggregatorInstanceType result = new ResultAggregatorInstanceType();
      // The info variant leaves out the ID and the result table type. It still includes the cup,
      // the parameters, the template and the connected inputs.
      if (!infoOnly)
      {
        result.setID(getId().getSoapId());
        ResultTableType rtt = new ResultTableType();
        rtt.setResultsPerRow(getMaxAttempts());
        rtt.setTeam(isTeamResult());
        result.setResultTableType(rtt);
      }
      if (isCupAggregator())
      {
        result.setCup(cup.getSoapType());
      }
      for (ResAggParameter param : getResAggParameters())
      {
        // A parameter bound to a global link is exported as the link key. Otherwise its numeric
        // value is exported as text.
        if (param.hasValidLink())
        {
          result.getParameters().add(param.getGlobalLink());
        }
        else
        {
          result.getParameters().add(((Double) param.getValue()).toString());
        }
      }
      result.setTemplateID(new ID(templateClassId).getSoapId());

      Set<ResultProvider> connectedResAggInputs =
              PersistenceProviderImpl.getInstance().getConnectedResAggInputs(this);
      for (ResultProvider resprov : connectedResAggInputs)
      {
        result.getConnectedAggregators().add(resprov.getId().getSoapId());
      }

      return result;
    }
    catch (Exception e)
    {
      throw new ApjRuntimeException(e);
    }
  }

  @Override public int compareTo(ResultAggregator o)
  {
    // we want to compare by ID, but ID does not allow to use <, >,...
    // So we have to use the underlying number
    if (this.getId().getId() > o.getId().getId())
    {
      return 1;
    }
    else if (this.getId().getId().equals(o.getId().getId()))
    {
      return 0;
    }
    return -1;
  }

  public void setCupAggregator(Cup cup, boolean resolveParameters)
      throws PersistenceException, ApjRuntimeException
  {
    // Needs a writable transaction. The compCache is dropped because getCompetition returns null
    // once a cup is set.
    PersistenceProviderImpl.getInstance().checkTransaction(true);
    compCache = null;
    this.cup = cup;

    try
    {
      for (ResAggParameter resAggParam : getResAggParameters())
      {
        // A parameter whose global link is not the empty string is treated as linked. It either
        // gets its current value written back as a fixed value or makes the call fail, depending
        // on resolveParameters.
        if (resAggParam != null && !"".equals(resAggParam.getGlobalLink()))
        {
          if (resolveParameters)
          {
            resAggParam.setValue(((Double) resAggParam.getValue()).toString());
          }
          else
          {
            throw new PersistenceException(KnownExceptions.PARAMETER_FOR_CUP_NOT_VALID_RESOLVE);
          }
        }
      }
    }
    catch (AggregatorTemplateNotFoundException e)
    {
      throw new ApjRuntimeException(e);
    }

    // The cup is pushed recursively to every aggregator that uses this one as input. An output
    // already bound to a different cup is rejected. When cup is null, the outputs are left
    // untouched.
    for (ResultAggregator resAgg : PersistenceProviderImpl.getInstance()
            .getConnectedResAggOutputs(this))
    {
      if (cup != null)
      {
        Cup otherAggCup = resAgg.getCup();
        if (otherAggCup != null && !otherAggCup.equals(cup))
        {
          throw new PersistenceException(KnownExceptions.INVALID_COMP_FOR_CUP_AGG_INPUT);
        }
        resAgg.setCupAggregator(cup, resolveParameters);
      }
    }
  }

  @Override public Competition getCompetition() throws PersistenceException
  {
    if (cup != null)
    {
      return null;
    }
    // Resolved lazily from the first top-level discipline. If there are no top-level disciplines,
    // iterator().next() throws NoSuchElementException.
    if (this.compCache == null)
    {
      this.compCache = DataRetrievalIntermediateLayer.getToplevelDiscs(this.getId().getSoapId())
              .iterator().next().getCompetition();
    }
    return compCache;
  }

  /**
   * Identity is the generated id. Before the id is generated every instance holds 0, so such
   * instances are equal to each other and share one hash code.
   */
  @Override public int hashCode()
  {
    return id.hashCode();
  }

  @Override public boolean equals(Object obj)
  {
    if (obj instanceof ResultAggregator)
    {
      return this.getId().equals(((ResultAggregator) obj).getId());
    }
    return false;
  }

  @Override public String getName()
  {
    try
    {
      return getTemplateAggregator().getIdentifier();
    }
    catch (AggregatorTemplateNotFoundException e)
    {
      // A missing template yields the name "?" instead of an exception, so error messages built
      // from getName still work.
      return "?";
    }
  }

  @Override
  public Set<ResultAggregator> getBottomLevelAggregators() throws PersistenceException
  {
    PersistenceProviderImpl.getInstance().checkTransaction(false);
    Set<ResultAggregator> connectedResAggOutputs =
            PersistenceProviderImpl.getInstance().getConnectedResAggOutputs(this);
    // Follows output links down to aggregators that have no outputs. The recursion ends only if
    // the output links contain no cycle.
    if (connectedResAggOutputs.isEmpty())
    {
      // this is bottom level aggregator
      return Collections.singleton(this);
    }
    Set<ResultAggregator> result = new HashSet<>();
    for (ResultAggregator agg: connectedResAggOutputs)
    {
      result.addAll(agg.getBottomLevelAggregators());
    }
    return result;
  }

  /**
   * Groups disciplines by age class. Equality and hashCode use only the age class, which lets
   * indexOf find the entry for an age class. compareTo orders by number of disciplines and so does
   * not agree with equals.
   */
  public class AgeClassDisciplines implements Comparable<AgeClassDisciplines>
  {
    private AgeClassInterface ageClass;
    private Set<Disciplin> disciplines;

    public AgeClassDisciplines(AgeClassInterface ageClass, Disciplin discipline)
    {
      this.ageClass = ageClass;
      disciplines = new HashSet<>();
      addDiscipline(discipline);
    }

    public void addDiscipline(Disciplin discipline)
    {
      disciplines.add(discipline);
    }

    public void addAllDisciplines(Collection<Disciplin> disciplines)
    {
      this.disciplines.addAll(disciplines);
    }

    public AgeClassInterface getAgeClass()
    {
      return ageClass;
    }

    public Set<Disciplin> getDisciplines()
    {
      // Returns a copy, so callers cannot change the set held by the entry.
      return new HashSet<>(disciplines);
    }

    @Override
    public boolean equals(Object oth)
    {
      if (oth instanceof AgeClassDisciplines)
      {
        return ((AgeClassDisciplines) oth).getAgeClass().equals(getAgeClass());
      }
      return false;
    }

    @Override
    public int hashCode()
    {
      return ageClass.hashCode();
    }

    @Override public int compareTo(AgeClassDisciplines oth)
    {
      return Integer.compare(getDisciplines().size(), oth.getDisciplines().size());
    }
  }

  /**
   * Checks if there is more than one age class in inputs.
   * @param compareResultProvider optional, the compared Result Provider. We build the union of age
   *     classes on this aggregator and the compared result provider branch.
   * @return a list containing all age classes including discipline elements usable for user
   *         interaction in case of error, an empty list if all discipline agree on a single age class
   * @throws PersistenceException
   * @throws ApjRuntimeException
   */
  public List<AgeClassDisciplines> checkMixedAgeClasses(ResultProvider compareResultProvider)
      throws PersistenceException, ApjRuntimeException
  {
    PersistenceProviderImpl.getInstance().checkTransaction(false);

    Set<Disciplin> toplevelDiscs = DataRetrievalIntermediateLayer.getToplevelDiscs(getId().getId());
    Cup cup = getCup();
    // If this aggregator has no cup, the cup of the compared aggregator is used. Age classes on
    // both branches are then compared as cup age classes.
    if (cup == null && (compareResultProvider instanceof ResultAggregator))
    {
      // compare result provider is now the one that may contain the cup.
      cup = ((ResultAggregator)compareResultProvider).getCup();
    }
    List<AgeClassDisciplines> ageClassesToCompareOldBranch = getAllAgeClassesOfDiscs(toplevelDiscs, cup);

    if (ageClassesToCompareOldBranch.isEmpty())
    {
      // No age classes defined yet
      return new ArrayList<>();
    }

    // if a compare provider is given, get its age classes and merge
    if (compareResultProvider != null)
    {
      toplevelDiscs = DataRetrievalIntermediateLayer.getToplevelDiscs(compareResultProvider.getId().getId());
      List<AgeClassDisciplines> ageClassesToCompareNewBranch =
              getAllAgeClassesOfDiscs(toplevelDiscs, cup);
      // If either branch has no age classes, there is no conflict to report, and an empty list is
      // returned.
      if (ageClassesToCompareNewBranch.isEmpty())
      {
        // nothing to compare to
        return new ArrayList<>();
      }
      mergeAgeClassDiscipline(ageClassesToCompareOldBranch, ageClassesToCompareNewBranch);
    }

    // A non-empty result always holds at least two age classes, each with the disciplines that use
    // it.
    if (ageClassesToCompareOldBranch.size() > 1)
    {
      // mixed age classes in branch of input providers
      return ageClassesToCompareOldBranch;
    }

    return new ArrayList<>();
  }

  /**
   * Merges the AgeClassDisciplines listed in two age class discipline lists
   *
   * @param ageClassesToMergeWith the list to merge the items into
   * @param ageClassesSource the source, unchanged
   */
  public static void mergeAgeClassDiscipline(List<AgeClassDisciplines> ageClassesToMergeWith,
          List<AgeClassDisciplines> ageClassesSource)
  {
    for (AgeClassDisciplines ad : ageClassesSource)
    {
      int indexOfAD = ageClassesToMergeWith.indexOf(ad);
      if (indexOfAD < 0)
      {
        // Source entries are added by reference, not copied.
        ageClassesToMergeWith.add(ad);
      }
      else
      {
        ageClassesToMergeWith.get(indexOfAD).addAllDisciplines(ad.getDisciplines());
      }
    }
  }

  private List<AgeClassDisciplines> getAllAgeClassesOfDiscs(Set<Disciplin> toplevelDiscs, Cup cup)
      throws PersistenceException, ApjRuntimeException
  {
    List<AgeClassDisciplines> ageClassesToCompare = new ArrayList<>();
    for (Disciplin currentDisc : toplevelDiscs)
    {
      AgeClassInterface ageClass = currentDisc.getAgeClass();
      // For cup comparisons each age class is mapped to its cup age class. Disciplines without an
      // age class, or without a matching cup age class, are left out of the check.
      if (cup != null)
      {
        if (ageClass == null)
        {
          // discipline without age class
          continue;
        }
        ageClass = PersistenceProviderImpl.getInstance().getCupItem(cup, CupAgeClass.class,
                (AgeClass) ageClass);
      }
      if (ageClass == null)
      {
        // no age class, or no matching cup age class
        continue;
      }
      AgeClassDisciplines ageClassDisciplines = new AgeClassDisciplines(ageClass, currentDisc);
      int indexOfAD = ageClassesToCompare.indexOf(ageClassDisciplines);
      if (indexOfAD < 0)
      {
        ageClassesToCompare.add(ageClassDisciplines);
      }
      else
      {
        ageClassesToCompare.get(indexOfAD).addDiscipline(currentDisc);
      }
    }
    return ageClassesToCompare;
  }
}

/*
 * Exposes REST endpoints under /competitions that list, read, import, export, update and delete
 * competitions, along with their UI infos, timing mode and admin password. Each endpoint delegates
 * to three web-service ports that the constructor fetches from WSClients. Most handlers open a
 * thread-bound transaction. Reading handlers roll it back in a finally block. Writing handlers
 * commit on success and roll back and rethrow on any exception. Every endpoint method catches its
 * exceptions and turns them into a Response through ExceptionMapper. Password-protected actions
 * compare the Password header with the stored admin hash through isPasswordValid, which accepts
 * both salted PBKDF2 values and plain SHA-256 values.
 */
package de.daltalix.webclient.rest.services;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.CompetitionInfoType;
import de.daltalix.daltalix.junior.CompetitionManagementPortType;
import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplinSetupPortType;
import de.daltalix.daltalix.junior.GlobalParametersInfoType;
import de.daltalix.daltalix.junior.GlobalParametersType;
import de.daltalix.daltalix.junior.ImportWarningType;
import de.daltalix.daltalix.junior.UiInfoKey;
import de.daltalix.junior.competitionmanagement.CompetitionManagementServiceSkeleton;
import de.daltalix.webclient.businesslogic.CompetitionImportLogic;
import de.daltalix.webclient.businesslogic.ResultExportLogic;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.ExceptionMapper;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;
import de.daltalix.webclient.rest.portal.generated.api.CompetitionsApi;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.rest.portal.generated.model.Veranstaltung;
import de.daltalix.webclient.rest.portal.generated.model.Wettkampf;
import de.daltalix.webclient.rest.portal.generated.model.WettkampfErgebnis;
import de.daltalix.webclient.rest.services.classes.CompetitionImportResponse;
import de.daltalix.webclient.rest.services.classes.TimingMode;
import de.daltalix.webclient.rest.services.classes.TimingModeWrapper;
import de.daltalix.webclient.rest.services.common.CommonMethods;
import de.daltalix.webclient.rest.services.data.CompetitionInfo;
import de.daltalix.webclient.rest.services.data.MetaData;
import de.daltalix.webclient.ws.client.WSClients;

import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;

import jakarta.servlet.ServletContext;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;
import jakarta.ws.rs.core.StreamingOutput;
import jakarta.xml.ws.Holder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

@Path("/competitions")
public class Competitions implements CompetitionsApi {

	/**
	 * Key under which the admin password hash is stored as a UI info of the competition.
	 * setAdminPassword writes it, and isAdminPasswordSet and isPasswordValid read it.
	 */
	private static final String UIINFO_ADMIN_PASSWORD = "AdminPassword";
	private static final String PASSWORD_HASH_ALGORITHM = "PBKDF2WithHmacSHA256";
	/**
	 * Verification recomputes the hash with this constant, so changing it makes every stored
	 * salted hash stop matching.
	 */
	private static final int PASSWORD_HASH_ITERATIONS = 600000;
	/**
	 * The Base64 alphabet contains no colon, so the first colon in a stored value always marks the
	 * end of the encoded salt.
	 */
	private static final String PASSWORD_SALT_SEPARATOR = ":";
	private DataRetrievalPortType dr;
	private CompetitionManagementPortType cm;
	private DisciplinSetupPortType ds;

	/**
	 * Each resource instance gets its own port references from WSClients, and all handlers below
	 * share them.
	 */
	public Competitions() {
		dr = WSClients.getDataRetrievalService();
		cm = WSClients.getCompetitionManagementService();
		ds = WSClients.getDisciplinSetupService();
	}

	/**
	 * Injected by the JAX-RS container and handed to the management skeleton before export and
	 * import.
	 */
	@Context
	ServletContext servletContext;

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@ApiResponses(value = {
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = MediaType.APPLICATION_JSON, array = @ArraySchema(schema = @Schema(implementation = CompetitionInfo.class)))),
			@ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) })
	public Response getCompetitions() throws ApException {
		try {
			// Reading handlers pass true here and always roll back in the finally, because they
			// write nothing.
			WSClients.startTransactionForCurrentThread(true);
			try {
				List<CompetitionInfo> competitions = new ArrayList<>();
				// Each competition costs one extra getUiInfos call with a key holding its id, so N
				// competitions take N+1 port calls.
				for (CompetitionType competition : dr.getCompetitions()) {
					UiInfoKey key = new UiInfoKey();
					key.setAssotiatedId(competition.getId());
					competitions.add(new CompetitionInfo(competition, dr.getUiInfos(Collections.singletonList(key))));
				}
				return Response.status(Status.OK).entity(competitions).build();
			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/name/{competitionName}")
	@ApiResponses(value = {
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = CompetitionInfo.class))),
			@ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) })
	public Response getCompetition(@PathParam("competitionName") String competitionName) throws ApException {
		try {
			WSClients.startTransactionForCurrentThread(true);
			try {
				// Exact, case-sensitive name match; if several competitions share the name, the
				// first one returned wins.
				Optional<CompetitionType> competition = dr.getCompetitions().stream()
						.filter(c -> c.getName().equals(competitionName)).findFirst();
				if (competition.isPresent() == false)
					throw new APJRestException(KnownWebClientExceptions.COMPETITION_NOT_FOUND);
				UiInfoKey key = new UiInfoKey();
				key.setAssotiatedId(competition.get().getId());
				return Response.status(Status.OK)
						.entity(new CompetitionInfo(competition.get(), dr.getUiInfos(Collections.singletonList(key))))
						.build();

			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/{competitionId}/timingmode")
	@ApiResponses(value = {
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = TimingModeWrapper.class))),
			@ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) })
	public Response getTimingMode(
			@PathParam("competitionId") final int compId) throws ApException {
		try {

			WSClients.startTransactionForCurrentThread(true);
			try {
				TimingModeWrapper timingModeWrapper = new TimingModeWrapper();
				TimingMode timingMode = TimingMode.NA;
				// Scans every parameter, and the last one with this key wins. If no parameter has
				// the key, the mode stays NA. A value of exactly 0.0 maps to ELECTRONIC and any
				// other value, such as 1.0, maps to MANUAL.
				for (GlobalParametersType param : dr.getGlobalParameters(compId)) {
					if ("Elektronische Zeitmessung".equals(param.getKey())) {
						if (param.getValue() == 0.0)
							timingMode = TimingMode.ELECTRONIC;
						else
							timingMode = TimingMode.MANUAL;
					}
				}
				timingModeWrapper.setTimingMode(timingMode);
				return Response.status(Status.OK).entity(timingModeWrapper).build();

			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	@PUT
	@Path("/{competitionId}/timingmode")
	@ApiResponses(value = {
			@ApiResponse(responseCode = "204", description = "No payload"),
			@ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) })
	public Response setTimingMode(
			@PathParam("competitionId") final int compId,
			TimingMode timingMode) throws ApException {
		try {
			GlobalParametersInfoType param = new GlobalParametersInfoType();
			param.setKey("Elektronische Zeitmessung");
			Double value = null;
			// Mirrors getTimingMode: MANUAL writes 1.0 and ELECTRONIC writes 0.0. NA leaves value
			// null, so nothing is written and 204 is still returned. A null body throws inside the
			// switch and reaches the mapper.
			switch (timingMode) {
			case MANUAL:
				value = 1.0;
				break;
			case ELECTRONIC:
				value = 0.0;
				break;
			case NA:
			default:
			}
			if (value != null) {
				param.setValue(value);
				cm.setGlobalParameter(compId, Collections.singletonList(param));
			}
			return Response.status(Status.NO_CONTENT).build();
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	@PUT
	@Path("/{competitionId}/password")
	@Consumes(MediaType.APPLICATION_JSON)
	@ApiResponses(value = {
			@ApiResponse(responseCode = "204", description = "No payload"),
			@ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) })
	public Response setAdminPassword(
			@PathParam("competitionId") final int compId,
			String newPassword,
			@HeaderParam("Password") String oldPassword) throws ApException {
		try {
			WSClients.startTransactionForCurrentThread(false);
			try {
				// The old password comes from the Password header; when no password is stored yet,
				// any value, including none, passes.
				if (!isPasswordValid(dr, compId, oldPassword)) {
					throw new APJRestException(KnownWebClientExceptions.INVALID_PASSWORD);
				}
				// A null or empty new password stores a null hash, which clears the password, so
				// later checks accept any password.
				if (newPassword == null)
					newPassword = "";
				String passwordHash = null;
				if (!"".equals(newPassword))
					passwordHash = saltedPasswordHash(newPassword);
				cm.setUiInfo(UIINFO_ADMIN_PASSWORD, passwordHash, compId, false);
				// Commit happens only after the write succeeds; any exception in this block rolls
				// back and is rethrown to the outer catch for mapping.
				WSClients.commitTransactionForCurrentThread();
				return Response.status(Status.NO_CONTENT).build();
			} catch (Exception e) {
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	/**
	 * Unsalted SHA-256 encoded as Base64: the 32-byte digest becomes 44 characters. It is used
	 * only to check stored values that contain no separator.
	 */
	private static String hashPassword(String password) throws NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		String passwordHash = Base64.getEncoder()
				.encodeToString(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
		return passwordHash;
	}

	/**
	 * A 16-byte salt from SecureRandom; to verify, the stored salt must be passed to the
	 * two-argument overload instead of calling this one.
	 */
	private static String saltedPasswordHash(String password) throws NoSuchAlgorithmException {
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		return saltedPasswordHash(password, salt);
	}

	/** the salt and the PBKDF2 hash of the password, Base64, joined by the separator */
	private static String saltedPasswordHash(String password, byte[] salt) throws NoSuchAlgorithmException {
		try {
			// A 256-bit key gives 32 bytes. With the 16-byte salt, the stored form is 24 Base64
			// characters, the colon and 44 characters, 69 characters in all.
			byte[] hash = SecretKeyFactory.getInstance(PASSWORD_HASH_ALGORITHM)
					.generateSecret(new PBEKeySpec(password.toCharArray(), salt, PASSWORD_HASH_ITERATIONS, 256)).getEncoded();
			return Base64.getEncoder().encodeToString(salt) + PASSWORD_SALT_SEPARATOR + Base64.getEncoder().encodeToString(hash);
		} catch (InvalidKeySpecException e) {
			// Wrapped unchecked so callers only need to declare NoSuchAlgorithmException.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * True only for a stored value that is neither null nor empty, the same test isPasswordValid
	 * uses to decide that no password is set.
	 */
	private boolean isAdminPasswordSet(final int compId) throws ApException {
		String passwordHash = dr.getUiInfo(UIINFO_ADMIN_PASSWORD, compId);
		return (passwordHash != null) && (!passwordHash.equals(""));
	}

	/**
	 * Static and given the port as an argument, so it can run with another DataRetrievalPortType.
	 * It returns true whenever no password is stored; otherwise a null password is rejected before
	 * any hashing.
	 */
	public static boolean isPasswordValid(DataRetrievalPortType dr, final int compId, String password)
			throws ApException, NoSuchAlgorithmException {
		String passwordHash = dr.getUiInfo(UIINFO_ADMIN_PASSWORD, compId);
		if ((passwordHash == null) || (passwordHash.equals(""))) {
			return true;
		}
		if (password == null)
			return false;
		// A stored value without a colon is taken as a plain SHA-256 hash; a value with one is
		// split at the first colon.
		int saltEnd = passwordHash.indexOf(PASSWORD_SALT_SEPARATOR);
		if (saltEnd < 0) {
			// stored unsalted before
			return passwordHash.equals(hashPassword(password));
		}
		// Decodes the salt prefix, recomputes PBKDF2 with that salt and the same iterations, and
		// compares the whole salt:hash string. For a 69-character value, saltEnd is 24.
		return passwordHash.equals(saltedPasswordHash(password, Base64.getDecoder().decode(passwordHash.substring(0, saltEnd))));
	}

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/{competitionId}/password/set")
	@ApiResponses(value = {
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = Boolean.class))),
			@ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) })
	public Response checkAdminPasswordSet(
			@PathParam("competitionId") final int compId) throws ApException {
		try {
			// Reads the stored UI info directly, without opening a transaction.
			return Response.status(Status.OK).entity(isAdminPasswordSet(compId)).build();
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	@GET
	@Path("/{competitionId}/infos")
	@Produces(MediaType.APPLICATION_JSON)
	@ApiResponses(value = {
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = CompetitionInfo.class))),
			@ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) })
	public Response getCompetitionInfos(@PathParam("competitionId") final int compId)
			throws ApException {
		try {
			// Loads the competition by id plus the UI infos keyed by that id, in one read-only
			// transaction.
			UiInfoKey key = new UiInfoKey();
			key.setAssotiatedId(compId);
			WSClients.startTransactionForCurrentThread(true);
			try {
				CompetitionType competition = dr.getCompetitionInfo(compId);
				return Response.status(Status.OK).entity(new CompetitionInfo(competition, dr.getUiInfos(Collections.singletonList(key)))).build();
			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	@PUT
	@Path("/{competitionId}/infos")
	@Consumes(MediaType.APPLICATION_JSON)
	@ApiResponses(value = {
			@ApiResponse(responseCode = "204", description = "No payload"),
			@ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) })
	public Response setCompetitionInfos(
			@PathParam("competitionId") final int compId,
			List<MetaData<Object>> metaData) throws ApException {
		try {
			WSClients.startTransactionForCurrentThread(false);
			try {
				// Entries are written in list order inside one transaction, so a failure on any
				// entry rolls back all of them. A null body throws here and takes the same path.
				for (MetaData<?> md : metaData) {
					cm.setUiInfo(md.getUIInfoKey(), md.getUIInfoValue(), compId, false);
				}
				WSClients.commitTransactionForCurrentThread();
				return Response.status(Status.NO_CONTENT).build();
			} catch (Exception e) {
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	@POST
	@Path("portalimport")
	@Consumes(MediaType.APPLICATION_JSON)
	@ApiResponses(value = {
			@ApiResponse(responseCode = "201", description = "Payload", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = CompetitionType.class))),
			@ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) })
	public Response importCompetition(
			Veranstaltung portalEvent,
			@QueryParam("overrideExisting") Boolean overrideExisting,
			@HeaderParam("Password") String password,
			@HeaderParam("statusCallbackClientId") String statusCallbackClientId,
			@HeaderParam("statusCallbackReference") String statusCallbackReference) throws ApException {
		try {
			// Unlike the reading handlers, this one passes the two callback headers into the
			// transaction start.
			WSClients.startTransactionForCurrentThread(false, statusCallbackClientId, statusCallbackReference);
			try {
				// Runs only when the query parameter is explicitly true; a missing parameter
				// counts as false. Every existing competition with the same name must pass the
				// password check before it is removed, and a failed check throws into the rollback
				// below.
				if (Boolean.TRUE.equals(overrideExisting)) {
					for (CompetitionType competition : dr.getCompetitions()) {
						if (portalEvent.getName().equals(competition.getName())) {
							if (!isPasswordValid(dr, competition.getId(), password)) {
								throw new APJRestException(KnownWebClientExceptions.INVALID_PASSWORD);
							}
							cm.removeCompetition(competition.getId());
						}
					}
				}
				// The new competition and its metadata are created before the mode check, so a
				// mixed-mode error relies on the rollback to discard them.
				CompetitionType newCompetition = cm.createCompetition(CompetitionImportLogic.getCompetitionInfo(portalEvent));
				CompetitionImportLogic importLogic = new CompetitionImportLogic(portalEvent, newCompetition);
				importLogic.addMetaData(cm);
				// all competitions of an event must use the same mode (squad or not)
				Boolean squadMode = null;
				// Every Wettkampf must share one mode. For example, [VARIABEL, VARIABEL] gives
				// squadMode true, while [other, VARIABEL] throws MIXEDMODE_ERROR at the second
				// entry.
				for (Wettkampf wk : portalEvent.getWettkaempfe()) {
					if (Wettkampf.WettkampfModusEnum.VARIABEL.equals(wk.getWettkampfModus())) {
						if (Boolean.FALSE.equals(squadMode))
							throw new APJRestException(KnownWebClientExceptions.MIXEDMODE_ERROR);
						squadMode = true;
					} else {
						if (Boolean.TRUE.equals(squadMode))
							throw new APJRestException(KnownWebClientExceptions.MIXEDMODE_ERROR);
						squadMode = false;
					}
				}
				// Active only for sport id "LEA" outside squad mode; modifyScheduleSettings
				// receives the negation of this flag.
				boolean scheduleActive = ("LEA".equals(portalEvent.getSportartId())) && (!squadMode);
				cm.modifyScheduleSettings(newCompetition.getId(), !scheduleActive,
						CompetitionImportLogic.getScheduleDefaultStartTime(),
						CompetitionImportLogic.getScheduleDefaultEndTime());
				// Order matters: the created disciplines feed the default places, and the list
				// returned from that step feeds the default schedule.
				List<CompetitionImportLogic.ImportedDiscipline> discs = importLogic.createCompetitions(cm, dr, ds);
				discs = importLogic.createDefaultDisciplinePlaces(cm, discs);
				importLogic.createDefaultSchedule(cm,dr,discs,newCompetition);
				WSClients.commitTransactionForCurrentThread();
				// Answers 201 with the competition exactly as createCompetition returned it.
				return Response.status(Status.CREATED).entity(newCompetition).build();
			} catch (Exception e) {
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	@DELETE
	@Path("/{competitionId}")
	@ApiResponses(value = {
			@ApiResponse(responseCode = "204", description = "No payload"),
			@ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) })
	public Response deleteCompetition(
			@PathParam(value = "competitionId") Integer competitionId,
			@HeaderParam("Password") String password,
			@HeaderParam("statusCallbackClientId") String statusCallbackClientId,
			@HeaderParam("statusCallbackReference") String statusCallbackReference) {
		try {
			WSClients.startTransactionForCurrentThread(false, statusCallbackClientId, statusCallbackReference);
			try {
				// The password is checked before removal; when no admin password is stored, any
				// header value passes.
				if (!isPasswordValid(dr, competitionId, password)) {
					throw new APJRestException(KnownWebClientExceptions.INVALID_PASSWORD);
				}

				cm.removeCompetition(competitionId);
				WSClients.commitTransactionForCurrentThread();
			} catch (Exception e) {
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
		// Reached only after the commit succeeded, since every failure returns from the catch
		// above.
		return Response.status(Status.NO_CONTENT).build();
	}

	@PUT
	@Path("/{competitionId}")
	@Consumes(MediaType.APPLICATION_JSON)
	@ApiResponses(value = {
			@ApiResponse(responseCode = "204", description = "No payload"),
			@ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) })
	public Response updateCompetition(
			@PathParam(value = "competitionId") Integer competitionId,
			CompetitionInfoType competitionInfo) {
		try {
			// Passes the body straight to the port; no transaction is opened here and no Password
			// header is read.
			cm.modifyCompetition(competitionId, competitionInfo);
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
		return Response.status(Status.NO_CONTENT).build();
	}

	@Override
	@GET
	@Path("/{competitionId}/portalresults")
	@Produces(MediaType.APPLICATION_JSON)
	@ApiResponses(value = {
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = de.daltalix.webclient.rest.portal.generated.model.Results.class))),
			@ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) })
	public Response exportResults(
			@PathParam("competitionId") Integer competitionId) {
		// The result object and its empty list exist before the try; on error the mapper's
		// response is returned instead of it.
		de.daltalix.webclient.rest.portal.generated.model.Results results = new de.daltalix.webclient.rest.portal.generated.model.Results();
		results.setWettkaempfe(new ArrayList<>());
		try {
			WSClients.startTransactionForCurrentThread(true);
			try {
				results.setCompId(competitionId.longValue());
				UiInfoKey key = new UiInfoKey();
				key.setAssotiatedId(competitionId);
				// A CompetitionType carrying only the id is enough to build a CompetitionInfo
				// around the UI infos, so no competition record is read.
				CompetitionType competition = new CompetitionType();
				competition.setId(competitionId);
				CompetitionInfo competitionInfo = new CompetitionInfo(competition,
						dr.getUiInfos(Collections.singletonList(key)));
				// If the metadata entry is missing, extCompId stays unset and the export
				// continues.
				MetaData<Long> meta = competitionInfo.getMeta("JTFOEventId", Long.class);
				if (meta != null)
					results.setExtCompId(meta.getValue());
				// Age classes whose export comes back null are left out, so a competition without
				// exportable results still returns 200 with an empty list.
				for (AgeClassType ageClass : dr.getAgeClasses(competitionId, null)) {
					WettkampfErgebnis generateExport = ResultExportLogic.generateExportForAgeClass(dr, ageClass,
							competitionInfo);
					if (generateExport != null)
						results.getWettkaempfe().add(generateExport);
				}
			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
		// The response is built after the finally has rolled back the read transaction.
		return Response.status(Status.OK).entity(results).build();
	}

	
	
	@GET
	@Path("/{competitionId}/export")
	@ApiResponses(value = {
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = "application/xml")),
			@ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) })
	public Response downloadCompetition(
			@PathParam("competitionId") Integer competitionId) {
		try {

			WSClients.startTransactionForCurrentThread(true);
			try {
				// The name is passed through CommonMethods.replaceSpecialCharsForFileName before
				// it is used in the Content-Disposition filename with the .jto extension.
				CompetitionType competition = dr.getCompetitionInfo(competitionId);
				String name = competition.getName();
				name = CommonMethods.replaceSpecialCharsForFileName(name);
				((CompetitionManagementServiceSkeleton) cm).setServletContext(servletContext);
				// The whole export string is built while the transaction is open; the stream below
				// only writes this string, so writing after the rollback needs no port access. The
				// cast above requires cm to be the skeleton, otherwise it fails into the mapper.
				final String exportCompetition = cm.exportCompetition(competitionId, false);
				StreamingOutput stream = new StreamingOutput() {
					@Override
					public void write(OutputStream os) throws IOException, WebApplicationException {
						try {
							os.write(exportCompetition.getBytes(StandardCharsets.UTF_8));
						} catch (Exception e) {
							// Writing happens after this method has returned, outside the outer
							// catch, so failures are converted to a WebApplicationException here.
							throw ExceptionMapper.toWebApplicationException(e);
						}
					}
				};
				return Response.ok(stream).header("Content-Type", "application/xml")
						.header("Content-Disposition", "attachment; filename=\"" + name + ".jto\"")
						.build();

			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	@POST
	@Consumes(MediaType.APPLICATION_XML)
	@ApiResponses(value = {
			@ApiResponse(responseCode = "201", description = "Payload", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = CompetitionImportResponse.class))),
			@ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) })
	public Response uploadCompetition(InputStream xmlStream) {
		try {
			Holder<Integer> competitionId = new Holder<>();
			Holder<ImportWarningType> warningType = new Holder<>();
			((CompetitionManagementServiceSkeleton) cm).setServletContext(servletContext);
			// The whole body is read into memory and decoded as UTF-8. The port fills both holders
			// as out-parameters: the new competition id and any import warning.
			cm.importCompetition(null, null, new String(xmlStream.readAllBytes(), StandardCharsets.UTF_8), competitionId,
					warningType);
			// Answers 201 with the id and warning the port placed in the holders.
			CompetitionImportResponse reponse = new CompetitionImportResponse(competitionId.value, warningType.value);
			return Response.status(Status.CREATED).entity(reponse).build();
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}
}

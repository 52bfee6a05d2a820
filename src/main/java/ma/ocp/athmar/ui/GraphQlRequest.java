/*
 * Builds the text of GraphQL queries and mutations for the app's screens. Each method is static
 * and returns a ready-to-send string. Most methods load a template from the app assets through
 * Utils.getStringFomAsset and fill it in one of two ways: String.format with positional
 * placeholders under Locale.ENGLISH, or regex replaceAll of marker tokens such as "user.lang". The
 * rest delegate to a path-builder object created fresh for each call. Nothing is shared between
 * calls except the log tag, so methods can be called in any order. Some user-entered text is
 * escaped here so it can sit inside quoted GraphQL string literals.
 */
package ma.ocp.athmar.ui;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

import ma.ocp.athmar.data.graphql.api.model.Profile;
import ma.ocp.athmar.data.graphql.pathbuilder.GraphQLFinSimPathBuilder;
import ma.ocp.athmar.data.graphql.pathbuilder.GraphQLNPKSimPathBuilder;
import ma.ocp.athmar.data.graphql.pathbuilder.GraphQLProfilePathBuilder;
import ma.ocp.athmar.data.graphql.pathbuilder.GraphQLSoilAnalysisPathBuilder;
import ma.ocp.athmar.data.graphql.pathbuilder.GraphQLSuiviParcelPathBuilder;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.data.graphql.pathbuilder.model.ProfileInput;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SoilAnalysisInput;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelInput;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.Utils;

public class GraphQlRequest {

	private static final String TAG = "GraphQlRequest";

	/**
	 * Escapes backslashes first and then double quotes, so the backslashes added for quotes are
	 * not doubled again. For example, a"b becomes a\"b and a\b becomes a\\b. A null input returns
	 * null, which String.format then prints as the text null.
	 */
	private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * Fills npk.graphql with the regime id and the eight values, in parameter order.
	 * Locale.ENGLISH keeps a '.' decimal separator, so 0.5 is written as 0.5 and not as 0,5 as
	 * under a French locale.
	 */
	public static String getSpecNPKRequest(Context context, int regimeId, double redItem, double ndviItem, double ndreItem, double bsiItem,
	                                       double ndwiItem, double fapvrItem, double savItem, double olItem)
	{
		String request = Utils.getStringFomAsset(context, "npk.graphql");
		return String.format(Locale.ENGLISH, request, regimeId, redItem, ndviItem, ndreItem, bsiItem, ndwiItem, fapvrItem, savItem, olItem);
	}

    /**
     * The format arguments below follow the placeholder order of npk2.graphql, not the parameter
     * order. For example, region fills the second placeholder and temperatureAvg the third.
     * Reordering either the template or this call breaks the mapping.
     */
    public static String getSpecNPK2Request(Context context, int regimeId, Double temperatureAvg, String region, Float clayItem, Float sablesItem,
		                                    Float limoneItem, Float profileItem, Float azote, Float potassium, Float phosphorue, Float calcaireItem,
		                                    Float investigatedHumusItem, Float phosphorusLossItem, Float ndviAvg, Float ndreAvg, Float turbidityAvg,
		                                    Float solubilityAvg, Float NDVIHemopShobsiVIMaxAvg, Float NDVIHemopShobsiVIMinAvg, Float waterSlot,
		                                    Float waterDischarge, int cultureId, int npkCultureId, int irrigation, Float precipitationValue,
		                                    Float temperatureMinValue, Float temperatureMaxValue)
	{
        String request = Utils.getStringFomAsset(context, "npk2.graphql");
        return String.format(Locale.ENGLISH, request, regimeId, region, temperatureAvg, limoneItem, investigatedHumusItem, NDVIHemopShobsiVIMaxAvg, clayItem, phosphorue, turbidityAvg, profileItem, phosphorusLossItem, NDVIHemopShobsiVIMinAvg, azote, ndviAvg, waterSlot, potassium, ndreAvg, waterDischarge, sablesItem, calcaireItem, solubilityAvg, cultureId, npkCultureId, irrigation, precipitationValue, temperatureMinValue, temperatureMaxValue);
    }

	/**
	 * The patterns are regular expressions, so the dot in each marker matches any single
	 * character. language must be non-null because it is lower-cased before substitution.
	 */
	public static String getWeatherRequest(Context context, String language, int userId, String geoCode) {
        String query = Utils.getStringFomAsset(context, "weather.graphql");
        return query.replaceAll("user.id", userId + "")
                .replaceAll("user.lang", language.toLowerCase())
				.replaceAll("user.geoCode", geoCode);
	}

	/**
	 * The user id fills the single placeholder in financial_info.graphql.
	 */
	public static String getFinancialInfoRequest(Context context, int userId) {
        String query = Utils.getStringFomAsset(context, "financial_info.graphql");
        return String.format(Locale.ENGLISH,query, userId);
    }
	/**
	 * The template is returned exactly as loaded, with no substitution.
	 */
	public static String getFinancialInfoProductRequest(Context context) {
        return Utils.getStringFomAsset(context, "financial_info_product.graphql");
    }

    /**
     * The builder produces the list query, and the "user.lang" marker it contains is then replaced
     * with the language from LocaleHelper. The full query is written to the debug log.
     */
    public static String getSuiviParcelListRequest(Context context, int uid) {
        String query = new GraphQLSuiviParcelPathBuilder((context)).list(uid);
        query = query.replaceAll("user.lang", ""+ LocaleHelper.getLanguage(context));
        Log.d(TAG, "getSuiviParcelListRequest() returned: " + query);
        return query;
    }

    /**
     * The record id is passed before the user id, the same order the other delete helpers use.
     */
    public static String getSuiviParcelDeleteRequest(Context context, int parcelId, int uid) {
        return new GraphQLSuiviParcelPathBuilder((context)).delete(parcelId, uid);
    }
    /**
     * Passes null for the builder's middle argument and true for the last. getNPKSimCreateRequest
     * passes false there.
     */
    public static String getSuiviParcelCreateRequest(Context context, SuiviParcelInput suiviParcelInput) {
        String query = new GraphQLSuiviParcelPathBuilder(context).create(suiviParcelInput, null, true);
        Log.d(TAG, "getSuiviParcelCreateRequest() returned: " + query);
        return query;
    }
    /**
     * uid goes in the first slot and recordId in the third, with null between them. The language
     * marker is replaced afterwards, as in the list request.
     */
    public static String getSuiviParcelRequest(Context context, Integer uid, Integer recordId) {
        String query = new GraphQLSuiviParcelPathBuilder((context)).get(uid, null, recordId);
        query = query.replaceAll("user.lang", ""+ LocaleHelper.getLanguage(context));
        Log.d(TAG, "getSuiviParcelRequest() returned: " + query);
        return query;
    }
    /**
     * The ids are appended to an empty string, so a null cultureId or regimeId is inserted as the
     * literal text null. The question template is not built with String.format.
     */
    public static String getSuiviParcelQARequest(Context context, int profileId, Integer cultureId, Integer  regimeId) {
        String query = Utils.getStringFomAsset(context, "suivi_parcel_questions.graphql");
        query = query.replaceAll("user.lang", ""+ LocaleHelper.getLanguage(context))
                     .replaceAll("user.cultureId", ""+ cultureId)
                      .replaceAll("user.regimeId", ""+ regimeId);
        return query;
    }
    /**
     * Fills the close template with the user id and then the record id.
     */
    public static String getSuiviParcelCloseRequest(Context context, int uid, int record) {
        String query = Utils.getStringFomAsset(context, "suivi_parcel_close.graphql");
        return String.format(Locale.ENGLISH, query, uid, record);
    }

    /**
     * The user id fills the only placeholder of delete_account.graphql.
     */
    public static String getDeleteAccountRequest(Context context, int uid) {
        String query = Utils.getStringFomAsset(context, "delete_account.graphql");
        return String.format(Locale.ENGLISH, query, uid);
    }

    /**
     * Soil analysis list, delete and create queries all come from GraphQLSoilAnalysisPathBuilder,
     * each built on a new instance.
     */
    public static String getSoilAnalysisListRequest(Context context, int uid) {
        return new GraphQLSoilAnalysisPathBuilder((context)).list(uid);
    }

    /**
     * NPK simulator list, delete and create share GraphQLNPKSimPathBuilder. Only the list query is
     * logged.
     */
    public static String getNPKSimListRequest(Context context, int uid) {
        String query = new GraphQLNPKSimPathBuilder((context)).list(uid);
        Log.d(TAG, "getNPKSimListRequest: "+ query);
        return query;
    }
    public static String getNPKSimDeleteRequest(Context context, int recordId, int uid) {
        return new GraphQLNPKSimPathBuilder((context)).delete(recordId, uid);
    }
    public static String getNPKSimCreateRequest(Context context, NpkSimulatorInput npkSimulatorInput) {
        return new GraphQLNPKSimPathBuilder((context)).create(npkSimulatorInput, null, false);
    }

    public static String getSoilAnalysisDeleteRequest(Context context, int recordId, int uid) {
        return new GraphQLSoilAnalysisPathBuilder((context)).delete(recordId, uid);
    }
    public static String getSoilAnalysisCreateRequest(Context context, SoilAnalysisInput soilAnalysisInput) {
        return new GraphQLSoilAnalysisPathBuilder((context)).create(soilAnalysisInput, null, true);
    }

    /**
     * The financial simulation list comes from an asset template, while its delete request below
     * uses GraphQLFinSimPathBuilder.
     */
    public static String getFinSimListRequest(Context context, int uid) {
        String query = Utils.getStringFomAsset(context,"sim_fin_list.graphql");
        return String.format(Locale.ENGLISH,query, uid);
    }
    public static String getFinSimDeleteRequest(Context context, int recordId, int uid) {
        return new GraphQLFinSimPathBuilder(context).delete(recordId, uid);
    }
    /**
     * The placeholders are filled in this order: the lower-cased app language, the user id, then
     * the record id.
     */
    public static String getFinSimPDFRequest(Context context, int recordId, int uid) {
        String query = Utils.getStringFomAsset(context,"fin_sim_pdf.graphql");
        return String.format(Locale.ENGLISH,query, LocaleHelper.getLanguage(context).toLowerCase(), uid, recordId);
    }

    /**
     * Wraps the Profile in a ProfileInput and passes uid in the builder's middle slot, where the
     * other create calls pass null.
     */
    public static String getEditProfileRequest(Context context, Integer uid, Profile profile) {
        return new GraphQLProfilePathBuilder(context).create(new ProfileInput(profile), uid, false);
	}

	/**
	 * Builds the mutation inline without a template. The user id is written as a bare number, and
	 * "Mobile" is the fixed source value.
	 */
	public static String getSaveSimRequest(Context context, int uid, String simRequest) {
        StringBuffer query = new StringBuffer();
        query.append("mutation creationSimulator {");
        query.append(" createSimulatorLog(input: {");
        query.append("userId:").append(Integer.toString(uid));
        // Each double quote in simRequest becomes a backslash followed by a quote, so a JSON
        // payload like {"a":1} is embedded as {\"a\":1} inside the content string literal.
        query.append(", content: \"").append(simRequest.replaceAll("\"", "\\\\\"")).append("\"");
        query.append(", source: \"Mobile\"");
        query.append("}) { id userId content createdAt } }");
        return query.toString();
	}

	public static String getUserRequest(Context context, int uid) {
        return new GraphQLProfilePathBuilder(context).get(uid, null, null);
	}

	/**
	 * Values are passed to create_sim_fin.graphql in template order, starting with irrigation and
	 * npkSimulatorId. The numeric doubles are formatted with a '.' decimal separator.
	 */
	public static String getRequestCreateSimFin(Context context, String irrigation, int npkSimulatorId, double targetYield,
	                                            int userId, int cultureId, String name, int townId, double area, double yield,
	                                            String moSoil, String pSoil, String kSoil, String n, String p, String k, String nNeed,
	                                            String pNeed, String kNeed, String dose, String unit,
	                                            String nRegional, String pRegional, String kRegional, String doseRegional,
	                                            String unitRegional, String fees, String machinery)
	{
        String request = Utils.getStringFomAsset(context, "create_sim_fin.graphql");
        // fees and machinery must be non-null, because replaceAll is called on them. Their double
        // quotes are escaped, while name goes through escapeQuotes, which also escapes
        // backslashes.
        fees = fees.replaceAll("\"", "\\\\\"");
        machinery = machinery.replaceAll("\"", "\\\\\"");
        return String.format(Locale.ENGLISH, request, irrigation, npkSimulatorId, targetYield, userId, cultureId, escapeQuotes(name),
                townId, area, yield, moSoil, pSoil, kSoil, n, p, k, nNeed,
                pNeed, kNeed, dose, unit, nRegional, pRegional, kRegional, doseRegional,
                unitRegional, fees, machinery);
	}
	/**
	 * Builds a new financing request from finance_new_request.graphql, with the amount formatted
	 * under Locale.ENGLISH.
	 */
	public static String getFinanceNewRequestRequest(Context context, String establishment,
													 String firstName,
													 String lastName,
													 String cin,
													 String mainPhoneNumber,
													 String secondPhoneNumber,
													 String region,
													 String province,
													 String town,
													 double amount,
													 Integer objectFinancement,
													 String dateFinancement,
													 String product,
													 int duration
													 ) {
		String req = Utils.getStringFomAsset(context, "finance_new_request.graphql");
		// Only firstName, lastName and cin pass through escapeQuotes. The other strings are
		// inserted as given, so they must already be valid inside the template's quoting.
		return String.format(Locale.ENGLISH,req, establishment, escapeQuotes(firstName), escapeQuotes(lastName), escapeQuotes(cin), mainPhoneNumber
				, secondPhoneNumber, region, province, town, amount,
				objectFinancement, dateFinancement, product, duration);
	}
	/**
	 * This overload takes a request id and fills the cancel template instead. Despite sharing the
	 * name, it builds a different operation.
	 */
	public static String getFinanceNewRequestRequest(Context context, String financeRequestId) {

		String req = Utils.getStringFomAsset(context, "finance_cancel_request.graphql");
		return String.format(Locale.ENGLISH,req, financeRequestId);
	}
	/**
	 * The finance list, establishment and financing-object queries are returned as loaded, with no
	 * parameters.
	 */
	public static String getFinanceRequestListRequest(Context context) {

		return Utils.getStringFomAsset(context, "finance_request_list.graphql");
	}
	public static String getFinanceEtablissementRequest(Context context) {

		return Utils.getStringFomAsset(context, "finance_etablissement_list.graphql");
	}
	public static String getFinanceObjetFinancementRequest(Context context) {

		return Utils.getStringFomAsset(context, "finance_objet_financement.graphql");
	}
	/**
	 * The partner id fills the single placeholder of the product list template.
	 */
	public static String getFinanceProductRequest(Context context, String idPartenaire) {

		String req = Utils.getStringFomAsset(context, "finance_product_list.graphql");
		return String.format(Locale.ENGLISH,req, idPartenaire);
	}

	/**
	 * Mirrors getRequestCreateSimFin, but recordId comes first and there is no irrigation or
	 * npkSimulatorId argument. fees and machinery must be non-null for the same reason.
	 */
	public static String getRequestUpdateSimFin(Context context, int recordId, double targetYield,
	                                            int userId, int cultureId, String name, int townId, double area, double yield,
	                                            String moSoil, String pSoil, String kSoil, String n, String p, String k, String nNeed,
	                                            String pNeed, String kNeed, String dose, String unit,
	                                            String nRegional, String pRegional, String kRegional, String doseRegional,
	                                            String unitRegional, String fees, String machinery)
	{
		String request = Utils.getStringFomAsset(context, "update_sim_fin.graphql");
		fees = fees.replaceAll("\"", "\\\\\"");
		machinery = machinery.replaceAll("\"", "\\\\\"");
		return String.format(Locale.ENGLISH, request, recordId, targetYield, userId, cultureId, escapeQuotes(name),
			townId, area, yield, moSoil,
			pSoil, kSoil, n, p,
			k, nNeed, pNeed,
			kNeed, dose, unit,
			nRegional, pRegional, kRegional, doseRegional,
			unitRegional, fees,
			machinery);
	}

	/**
	 * itemText is inserted without escaping.
	 */
	public static String getTextToSpeechRequest(Context context, String itemText) {
		String request = Utils.getStringFomAsset(context, "text_to_speech.graphql");
		return String.format(Locale.ENGLISH, request, itemText);
	}

	public static String getParcelRequest(Context context) {
		return Utils.getStringFomAsset(context, "list_parcelle.graphql");
	}

	/**
	 * String.format with no arguments still parses the template. A %% becomes %, and any other
	 * conversion would throw MissingFormatArgumentException.
	 */
	public static String getUpdateRequest(Context context) {
		String request = Utils.getStringFomAsset(context, "update.graphql");
		return String.format(Locale.ENGLISH, request);
	}

	/**
	 * Builds the save-NPK mutation. Stringified JSON fields are inlined as GraphQL input objects
	 * by removing the quotes around a fixed set of key names.
	 */
	public static String saveNPK(Context context, int iduser, int idsuivi, Integer recordId,
	                             Integer day,
	                             Double rapportA, Double rapportB, String optimisation, Integer phase, Integer isManual,
									Integer dose, Double cout, String ferNeedsT,
									Integer minNTotal, Integer minPTotal, Integer minKtotal, Integer mainNTotal,
									Integer mainPTotal, Integer mainKTotal, Double amortizmentDegressifValue, String metaDataKeyValues,
									String summativesCotExterne, String ferNeedsTExterne, String routineConfigExterne, String summativesCotExterne2, Integer tpsExterne, String substagesTabs) {
		// The template's placeholder order puts tpsExterne right after ferNeedsT, ahead of
		// minNTotal, so it does not follow the parameter order.
		String request = Utils.getStringFomAsset(context, "save_npk.graphql");
		// summativesCotExterne and routineConfigExterne are unquoted before formatting, and the
		// whole formatted text is unquoted again afterwards. For example, [{"code":"A","dose":2}]
		// becomes [{code:"A",dose:2}]. Keys outside the list keep their quotes. A quoted value
		// equal to a listed name, such as "unit":"dose", also loses its quotes. The final pass
		// rewrites any nu, as null, and applies to the template text and to every inserted
		// argument.
		request =  String.format(Locale.ENGLISH,request, iduser, idsuivi, recordId, day,
			rapportA, rapportB, optimisation, phase, isManual, dose, cout, ferNeedsT, tpsExterne,
			minNTotal, minPTotal, minKtotal, mainNTotal, mainPTotal, mainKTotal, amortizmentDegressifValue,
			metaDataKeyValues,
				(summativesCotExterne == null)? null : summativesCotExterne
					.replaceAll("\"code\"", "code")
					.replaceAll("\"description\"", "description")
					.replaceAll("\"sub_stade\"", "sub_stade")
					.replaceAll("\"dose\"", "dose")
					.replaceAll("\"formula_k\"", "formula_k")
					.replaceAll("\"formula_n\"", "formula_n")
					.replaceAll("\"formula_p\"", "formula_p")
					.replaceAll("\"unit\"", "unit")
					.replaceAll("\"need_n\"", "need_n")
					.replaceAll("\"need_p\"", "need_p")
					.replaceAll("\"need_k\"", "need_k"),
				(ferNeedsTExterne == null)? null: ferNeedsTExterne,
				(routineConfigExterne == null)? null: routineConfigExterne
				.replaceAll("\"code\"", "code")
				.replaceAll("\"description\"", "description")
				.replaceAll("\"sub_stade\"", "sub_stade")
				.replaceAll("\"dose\"", "dose")
				.replaceAll("\"formula_k\"", "formula_k")
				.replaceAll("\"formula_n\"", "formula_n")
				.replaceAll("\"formula_p\"", "formula_p")
				.replaceAll("\"unit\"", "unit")
				.replaceAll("\"need_n\"", "need_n")
				.replaceAll("\"need_p\"", "need_p")
				.replaceAll("\"need_k\"", "need_k")
			, (summativesCotExterne2 != null)? summativesCotExterne2 : null, substagesTabs)
				.replaceAll("\"code\"", "code")
				.replaceAll("\"description\"", "description")
				.replaceAll("\"sub_stade\"", "sub_stade")
				.replaceAll("\"dose\"", "dose")
				.replaceAll("\"formula_k\"", "formula_k")
				.replaceAll("\"formula_n\"", "formula_n")
				.replaceAll("\"formula_p\"", "formula_p")
				.replaceAll("\"unit\"", "unit")
				.replaceAll("\"need_n\"", "need_n")
				.replaceAll("\"need_p\"", "need_p")
				.replaceAll("\"need_k\"", "need_k").replaceAll("nu,", "null,");
		return request;
	}

	/**
	 * The user id fills list_npk.graphql.
	 */
	public static String listNPK(Context context, int iduser) {
		String request = Utils.getStringFomAsset(context, "list_npk.graphql");
		return String.format(Locale.ENGLISH, request, iduser);
	}

	/**
	 * The language comes first, then the phone number the code is sent for.
	 */
	public static String getChangePhoneCodeRequest(Context context, String language, String change_phone) {
		String req = Utils.getStringFomAsset(context,"auth_change_phone_code.graphql");
		return String.format(Locale.ENGLISH,req, language, change_phone);
	}

	/**
	 * The placeholders are filled in this order: language, new phone number, and the received
	 * code.
	 */
	public static String getChangePhoneRequest(Context context, String language, String new_phone, String code) {
		String req = Utils.getStringFomAsset(context,"auth_change_phone.graphql");
		return String.format(Locale.ENGLISH,req, language, new_phone, code);
	}

	/**
	 * The template is returned after a format pass with no arguments, so % must appear only as %%.
	 */
	public static String getQuestionRequest(Context context)
	{
		String request = Utils.getStringFomAsset(context, "npk_question_request.graphql");
		return String.format(Locale.ENGLISH, request);
	}

	/**
	 * The culture NPK, culture and region queries are plain templates with no parameters.
	 */
	public static String getCultureNPKRequest(Context context)
	{
		return Utils.getStringFomAsset(context, "culture_npk.graphql");
	}
    public static String getCultureRequest(Context context)
    {
        return Utils.getStringFomAsset(context, "culture.graphql");
    }
    public static String getRegionRequest(Context context)
    {
        return Utils.getStringFomAsset(context, "regions.graphql");
    }

	/**
	 * Fills the template in parameter order: culture id, region id, then the irrigation flag.
	 */
	public static String getRegNPKRequest(Context context, int cultureId, int regId, int isIrr)
	{
		String request = Utils.getStringFomAsset(context, "npk_reg.graphql");
		return String.format(Locale.ENGLISH, request, cultureId, regId, isIrr);
	}
	/**
	 * The region id is passed before the culture id, matching the template's order rather than the
	 * parameter order.
	 */
	public static String getCultureRendement(Context context, int cultureId, int regId)
	{
		String request = Utils.getStringFomAsset(context, "npk_culture_rendement.graphql");
		return String.format(Locale.ENGLISH, request, regId, cultureId);
	}
	/**
	 * The irrigation flag comes first, followed by the region text.
	 */
	public static String getCultureRendementIrr(Context context, int is_irrigation, String region)
	{
		String request = Utils.getStringFomAsset(context, "npk_culture_rendement_irr.graphql");
		return String.format(Locale.ENGLISH, request, is_irrigation, region);
	}

	/**
	 * Fills the plant NPK template in parameter order. moduloc is a double formatted with a '.'
	 * separator.
	 */
	public static String getSpecNPK2PlanteRequest(Context context, int cultureNpkCode, double moduloc, String type, Float nitrogene,
	                                              Float phosphore, Float potasse, Float cultureIrrigation, Float cultureRotation,
	                                              Float typeproja)
	{

        String request = Utils.getStringFomAsset(context, "npk_plante.graphql");
        return String.format(Locale.ENGLISH, request, cultureNpkCode, moduloc, type, nitrogene, phosphore, potasse,
                cultureIrrigation, cultureRotation, typeproja);
	}
	/**
	 * deviceInfo is inserted as given.
	 */
	public static String getdeviceInfoRequest(Context context, String deviceInfo)
	{
		String request = Utils.getStringFomAsset(context, "update_device_info.graphql");
		return String.format(Locale.ENGLISH, request, deviceInfo);
	}

	/**
	 * Fills the template with the creator id and then the culture code.
	 */
	public static String getRequestProfitSimulator(Context context, int createdById, String cultureCode) {
        String query = Utils.getStringFomAsset(context,"profit_simulator.graphql");
        return String.format(Locale.ENGLISH,query, createdById, cultureCode);
	}

	/**
	 * The user id is the template's only argument.
	 */
	public static String getRequestProfitabilityUserSimulator(Context context, int userId) {
		String query = Utils.getStringFomAsset(context,"profit_detail_simulator.graphql");
        return String.format(Locale.ENGLISH,query, userId);
	}

	/**
	 * Fills the update template with the record id and then the metadata text, and writes the
	 * result to the debug log.
	 */
	public static String getSuiviParcelUpdateeRequest(Context context, int recordId, String metaDataValue) {
		String query = Utils.getStringFomAsset(context,"suivi_parcel_update.graphql");
		query = String.format(Locale.ENGLISH,query, recordId, metaDataValue);
		Log.d(TAG, "getSuiviParcelUpdateeRequest: "+query);
        return query;
	}

    /**
     * The send-code and sign-up requests both take the phone number before the language.
     */
    public static String getResendCodeRequest(Context context, String phone, String language) {
        String query = Utils.getStringFomAsset(context,"auth_sendCode.graphql");
        return String.format(Locale.ENGLISH,query, phone, language);
    }
    public static String getSignUpRequest(Context context, String phone, String language) {
        String query = Utils.getStringFomAsset(context,"auth_signUp.graphql");
        return String.format(Locale.ENGLISH,query, phone, language);
    }
    /**
     * The code goes first, then the phone number, then the language.
     */
    public static String getValidateCodeRequest(Context context, String code, String phone, String language) {
        String query = Utils.getStringFomAsset(context,"auth_validateCode.graphql");
        return String.format(Locale.ENGLISH,query, code, phone, language);
    }

	/**
	 * Fills save_analyse_request.graphql in parameter order, starting with userId. The Double and
	 * Float values use a '.' decimal separator.
	 */
	public static String getsaveAnalyseRequest(Context context, int   userId,
											   Double diag_soil_code,
											   Double diag_soil_surface,
											   Float lime,
											   Float slope,
											   Float profile_depth,
											   Float ec,
											   Float ph,
											   Float water_slot,
											   Float clay,
											   Float sables,
											   Float limon,
											   Float azote,
											   Float potassium,
											   Float phosphorue,
											   Float calcaire,
											   Float ndvi,
											   Float ndre,
											   Float hm,
											   Float sb,
											   Float vi
	) {
         String request = Utils.getStringFomAsset(context, "save_analyse_request.graphql");
          return String.format(Locale.ENGLISH, request, userId,
				 diag_soil_code, diag_soil_surface, lime, slope, profile_depth, ec,ph, water_slot, clay, sables, limon, azote, potassium, phosphorue,calcaire, ndvi,
				  ndre, hm, sb, vi);
	}

	/**
	 * This is the only format call here without an explicit locale, so it uses the default locale.
	 */
	public static String getDrCropsRequest(Context context, String plantId) {
		String request = Utils.getStringFomAsset(context, "dr_crops_request.graphql");
		return String.format(request, plantId);
	}

	/**
	 * The supported-illness query is returned as loaded.
	 */
	public static String getDrSupportedIlness(Context context) { return Utils.getStringFomAsset(context, "dr_crops_upported_ilness.graphql"); }

	/**
	 * Like getQuestionRequest, the template gets a format pass with no arguments, so any % sign
	 * must be written as %%.
	 */
	public static String getCultureNPK2(Context context) {
		String request = Utils.getStringFomAsset(context, "culture_npk2.graphql");
		return String.format(Locale.ENGLISH, request);
	}
}

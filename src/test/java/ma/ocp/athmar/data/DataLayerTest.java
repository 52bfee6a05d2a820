/*
 * Robolectric tests of the data layer. The first test feeds a small server-shaped JSON sample for
 * each reply type through the app's Gson and reads one field back. The second sends a model
 * through Parceler and an Android Parcel and checks that a reference shared inside it stays
 * shared. The third builds a GraphQL schema from test resource files and validates queries
 * produced by GraphQlRequest against it. parses and resource are the shared helpers.
 */
package ma.ocp.athmar.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.Function;

import graphql.ExecutionInput;
import graphql.ParseAndValidate;
import graphql.schema.GraphQLSchema;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;
import graphql.schema.idl.UnExecutableSchemaGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ma.ocp.athmar.bo.AthmarResponseObject;
import ma.ocp.athmar.bo.financial_info.FinancialInfoResponse;
import ma.ocp.athmar.bo.financial_info.product.FinancialInfoProductResponse;
import ma.ocp.athmar.bo.npk.response_reg.ResponseRegNPK;
import ma.ocp.athmar.bo.npk.response_spec_npk2.ResponseSpecNPK;
import ma.ocp.athmar.bo.region.RegionResponse;
import ma.ocp.athmar.bo.texttospeech.TextToSpeechResponse;
import ma.ocp.athmar.data.graphql.api.model.analyse.AnalyserResponse;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelInput;
import ma.ocp.athmar.demande_financement.bo.cancel_request.CancelResponse;
import ma.ocp.athmar.demande_financement.bo.etablissement.EtablissementResponse;
import ma.ocp.athmar.demande_financement.bo.objet_financement.ObjectFinancement;
import ma.ocp.athmar.demande_financement.bo.objet_financement.ObjetFinancementResponse;
import ma.ocp.athmar.demande_financement.bo.product.FinanceProductResponse;
import ma.ocp.athmar.demande_financement.bo.product.ProductsList;
import ma.ocp.athmar.demande_financement.bo.request.RequestResponse;
import ma.ocp.athmar.dr_crops.model.DrCropsResponse;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.fragment.recommandation_npk.bo.NPKQuestionResponse;
import ma.ocp.athmar.utils.Utils;

/** The app's Gson, Parceler and GraphQL path builders against the server's shapes. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Wraps the sample in a data envelope and turns single quotes into double quotes, so samples
     * need no escaping; for example "{'npk':{'formula_n':14}}" becomes
     * {"data":{"npk":{"formula_n":14}}}. Hence a sample cannot contain an apostrophe as text.
     */
    private static <T> void parses(Class<T> type, String data, Function<T, Object> read, Object expected) {
        T reply = Utils.getGson().fromJson(("{'data':" + data + "}").replace('\'', '"'), type);
        // The message is the model's simple name, so a failure names the type. equals also
        // compares boxed types: 51 boxes to Integer and 3.5 to Double, so each expected value must
        // match the box type the getter returns.
        assertEquals(type.getSimpleName(), expected, read.apply(reply));
    }

    @Test
    public void eachReplyShapeParsesIntoItsScreensModel() {
        parses(RegionResponse.class, "{'Region':[{'id':5,'Provinces':[{'id':51}]}]}", r -> r.getData().getRegion().get(0).getProvinces().get(0).getId(), 51);
        parses(ResponseSpecNPK.class, "{'npk':{'formula_n':14}}", r -> r.getData().getNpk().getFormulaN(), 14);
        parses(ResponseRegNPK.class, "{'NpkProvince':{'p_soil':3.5}}", r -> r.getData().getNpkProvince().getpSoil(), 3.5);
        parses(NPKQuestionResponse.class, "{'Regime':{'question':'Q?'}}", r -> r.getData().getRegime().getQuestion(), "Q?");
        parses(AnalyserResponse.class, "{'createSoilAnalysisUser':{'id':7}}", r -> r.getData().getCreateSoilAnalysisUser().getId(), 7);
        parses(FinancialInfoResponse.class, "{'ReferencesPrixProduit':{'code':'BLE'}}", r -> r.getData().getReferencesPrixProduit().getCode(), "BLE");
        parses(FinancialInfoProductResponse.class, "{'Produit':[{'code':'ORGE'}]}", r -> r.getData().getProduit().get(0).getCode(), "ORGE");
        parses(TextToSpeechResponse.class, "{'textToSpeech':{'audioUrl':'/a.mp3'}}", r -> r.getData().getTextToSpeech().getAudioUrl(), "/a.mp3");
        parses(DrCropsResponse.class, "{'SearchDisease':{'name':'Rouille'}}", r -> r.getData().getSearchDisease().getName(), "Rouille");
        parses(EtablissementResponse.class, "{'GroupList':[{'code':'BQ'}]}", r -> r.getData().getGroupList().get(0).getCode(), "BQ");
        parses(FinanceProductResponse.class, "{'ProductsList':[{'canCreateRequest':false}]}", r -> r.getData().getProductsList().get(0).getCanCreateRequest(), false);
        parses(ObjetFinancementResponse.class, "{'ObjectFinancement':[{'id':2}]}", r -> r.getData().getObjectFinancement().get(0).getId(), 2);
        parses(CancelResponse.class, "{'DeleteRequest':{'result':true}}", r -> r.getData().getDeleteRequest().getResult(), true);
        // One assertion covers three fields by concatenation: "DF1" read through getCode from
        // idRequest, then "ENTR" from the nested status, then the parsed time's minutes, 20,
        // giving "DF1ENTR20"; the 20 shows the date string was parsed with its time part.
        parses(RequestResponse.class, "{'RequestList':[{'idRequest':'DF1','status':{'code':'ENTR'},'dateSendFinancement':'2024-03-05 10:20:30'}]}",
                r -> r.getData().getRequestList().get(0).getCode() + r.getData().getRequestList().get(0).getStatus().getCode()
                        + r.getData().getRequestList().get(0).getDateSendFinancement().getMinutes(), "DF1ENTR20");
        // The sample becomes {"data":null,"errors":[...]}, so this case checks that getError reads
        // the message of the errors entry when data is null.
        parses(AthmarResponseObject.class, "null,'errors':[{'code':3,'message':'Champ manquant'}]", AthmarResponseObject::getError, "Champ manquant");
    }

    @Test
    public void nestedModelSurvivesAParcelRoundTripWithSharedReferences() {
        // The same instance goes into the list twice so the round trip can be checked for
        // identity, not just equal contents.
        ObjectFinancement object = Utils.getGson().fromJson("{\"id\":4,\"name\":\"Plantation\"}", ObjectFinancement.class);
        ProductsList product = new ProductsList();
        product.setCode("P1");
        product.setObjectFinancement(Arrays.asList(object, object));

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(product), 0);
        // Writing leaves the position at the end; rewinding to 0 is needed or the read would start
        // past the data.
        parcel.setDataPosition(0);
        Parcelable read = parcel.readParcelable(getClass().getClassLoader());
        ProductsList back = Parcels.unwrap(read);

        assertEquals("P1", back.getCode());
        assertEquals("Plantation", back.getObjectFinancement().get(0).getName());
        // assertSame requires the two list entries to come back as one object, not two equal
        // copies.
        assertSame(back.getObjectFinancement().get(0), back.getObjectFinancement().get(1));
    }

    @Test
    public void pathBuildersGiveQueriesTheServerSchemaAccepts() throws Exception {
        TypeDefinitionRegistry types = new TypeDefinitionRegistry();
        // index.txt lists the schema file names separated by whitespace; each file's types are
        // merged into one registry.
        for (String file : resource("server/schema/index.txt").split("\\s+")) {
            types.merge(new SchemaParser().parse(resource("server/schema/" + file)));
        }
        // A schema without runtime wiring is enough here, since the queries are only parsed and
        // validated, never executed.
        GraphQLSchema schema = UnExecutableSchemaGenerator.makeUnExecutableSchema(types);
        Context context = RuntimeEnvironment.getApplication();

        SuiviParcelInput input = new SuiviParcelInput();
        // The double quotes in the name check that the create builder escapes string values it
        // puts in the query.
        input.name = "Parcelle \"nord\"";
        input.answersId = Arrays.asList(1, 4);
        String create = GraphQlRequest.getSuiviParcelCreateRequest(context, input);
        String get = GraphQlRequest.getUserRequest(context, 3);
        for (String query : new String[]{create, get}) {
            // An empty error list prints as "[]"; the query is the assertion message, so a failure
            // shows the text that was rejected.
            assertEquals(query, "[]", ParseAndValidate.parseAndValidate(schema, ExecutionInput.newExecutionInput(query).build()).getErrors().toString());
        }
    }

    private static String resource(String name) throws Exception {
        // A missing resource gives a null stream and fails at readAllBytes.
        try (InputStream in = DataLayerTest.class.getClassLoader().getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

package server;

import graphql.schema.idl.RuntimeWiring;

/**
 * The profit operations of the app's replacement server.
 */
public class ProfitArea implements Area {

    @Override
    public void wire(RuntimeWiring.Builder wiring, Store store) {
    }
}

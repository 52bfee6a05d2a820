package server;

import graphql.schema.idl.RuntimeWiring;

/**
 * The auth operations of the app's replacement server.
 */
public class AuthArea implements Area {

    @Override
    public void wire(RuntimeWiring.Builder wiring, Store store) {
    }
}

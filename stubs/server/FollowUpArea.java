package server;

import graphql.schema.idl.RuntimeWiring;

/**
 * The follow-up operations of the app's replacement server.
 */
public class FollowUpArea implements Area {

    @Override
    public void wire(RuntimeWiring.Builder wiring, Store store) {
    }
}

package pl.com.weltano.domain.mapper;

import com.weltano.dto.ClientDto;

import pl.com.weltano.dao.Client;

public class ClientMapper {

    /**
     * The stored server id becomes the DTO id.
     */
    public ClientDto mapClient(Client client) {
        ClientDto clientDto = new ClientDto();
        clientDto.setId(client.getServerId());
        clientDto.setName(client.getName());
        clientDto.setSurname(client.getSurname());
        clientDto.setPhone(client.getPhone());
        clientDto.setEmail(client.getEmail());
        clientDto.setPublicId(client.getPublicId());
        return clientDto;
    }
}
